package stubs.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the stand-in server before the tests run (surefire's listener); main() runs it on its own. */
public class StubServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StubServer.start();
    }

    /** Starts the server and blocks (the start script runs it this way). */
    public static void main(String[] args) throws Exception {
        StubServer.start();
        System.err.println("[stub] serving on 127.0.0.1:" + Integer.getInteger("stub.port", 38321));
        Thread.currentThread().join();
    }
}
