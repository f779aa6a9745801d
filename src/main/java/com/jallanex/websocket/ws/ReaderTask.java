package com.jallanex.websocket.ws;

import java.io.IOException;

/**
 * Reads frames until processNextFrame returns false. An IOException is passed to fail with no
 * response, and the task then ends.
 */
class ReaderTask implements Runnable {
    final SocketSession reader;

    ReaderTask(SocketSession reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        try {
            // Read frames until the reader reports it is done
            while (reader.processNextFrame()) {
            }
        } catch (IOException e) {
            reader.fail(e, null);
        }
    }
}
