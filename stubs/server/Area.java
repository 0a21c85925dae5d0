package stubs.server;

/**
 * One area of the stand-in server (a class named *Endpoints in this package with a public no-argument
 * constructor is found and registered at every start and reset). It keeps its state in its fields.
 */
public interface Area {
    /** Adds this area's routes; other areas are reachable through router.area(Class). */
    void register(Router router);
}
