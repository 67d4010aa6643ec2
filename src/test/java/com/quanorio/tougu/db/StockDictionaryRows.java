package com.quanorio.tougu.db;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Rows put into the stock dictionary for a test and taken out again. The application copies the
 * shipped dictionary to /data/data/PACKAGE and upgrades its columns on a thread when it starts;
 * the rows go in once that is done.
 */
public final class StockDictionaryRows {

    static {
        // A device has the app's folder; under Robolectric it is made here, as AppLauncher does.
        new File("/data/data/com.tech.galvetec").mkdirs();
    }

    private final String[] stids;

    /** Each row: stid, marketid, stcode, stname, stpy, sttype, hkconnect, margin, newstock, subnewstock. */
    public StockDictionaryRows(Object[]... rows) throws InterruptedException {
        File file = new File("/data/data/com.tech.galvetec/" + QuoteDic.DATA_NAME);
        long end = System.currentTimeMillis() + 20000;
        while (!upgraded(file)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the stock dictionary was not copied and upgraded");
            }
            Thread.sleep(50);
        }
        stids = new String[rows.length];
        SQLiteDatabase db = JRJQuodicDbManager.getInstance().openDataBase();
        try {
            for (int i = 0; i < rows.length; i++) {
                stids[i] = (String) rows[i][0];
                db.execSQL("REPLACE INTO dicTab (stid, marketid, stcode, stname, stpy, sttype, hkconnect, margin, newstock,"
                        + " subnewstock) VALUES (?,?,?,?,?,?,?,?,?,?)", rows[i]);
            }
        } finally {
            JRJQuodicDbManager.getInstance().closeDataBase();
        }
    }

    private static boolean upgraded(File file) {
        if (!file.exists()) {
            return false;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return db.getVersion() == QuoteDic.mNewVersion;
        } finally {
            db.close();
        }
    }

    public void remove() {
        SQLiteDatabase db = JRJQuodicDbManager.getInstance().openDataBase();
        try {
            for (String stid : stids) {
                db.execSQL("DELETE FROM dicTab WHERE stid = ?", new Object[]{stid});
            }
        } finally {
            JRJQuodicDbManager.getInstance().closeDataBase();
        }
    }
}
