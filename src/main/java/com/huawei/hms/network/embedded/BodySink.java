package com.huawei.hms.network.embedded;

import java.io.IOException;

/**
 * Sink that accepts written bytes
 */
public interface BodySink {
    /**
     * Write data
     *
     * @param buffer Data to write
     *
     * @throws IOException Thrown when data writing failed
     */
    void write(byte[] buffer) throws IOException;

    /**
     * Close the sink
     *
     * @throws IOException Thrown when closing failed
     */
    void close() throws IOException;

    /**
     * Abort writing
     */
    void abort();
}
