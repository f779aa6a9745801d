/*
 * Mirrors a nested reply, data then saveResult then original; each getter returns null when its
 * level was never filled.
 */
package com.lorrorix.travel.data.model;

/** Reply of saving a bank card. */
public class BankcardSaveReply {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Wraps the save result so callers reach it as getData().getSaveResult().
     */
    public static class Data {
        private SaveResult saveResult;

        public SaveResult getSaveResult() {
            return saveResult;
        }

        public static class SaveResult {
            /** Card number replaced by this save; null when the card was added. */
            private String original;

            public String getOriginal() {
                return original;
            }
        }
    }
}
