package com.dorridex.pkg.mvp.model;

/**
 * Gives a response envelope's "data" member to the caller as whatever type the caller asks for.
 * The same member holds an object on one endpoint and a list on another, and callers read it both
 * through typed and raw envelopes; declared here, in a class without type parameters, the getter
 * keeps its own type parameter when the envelope is used raw.
 */
public abstract class ResponseData {

    protected abstract Object rawData();

    @SuppressWarnings("unchecked")
    public <D> D getData() {
        return (D) rawData();
    }
}
