/*
 * Stores map tiles and version records in SQLite database files addressed by filesystem path, for
 * saving, querying and deleting tiles and for reading or writing version rows. The file must first
 * be made by createDatabase, because every other operation goes through openDatabase, which
 * refuses files that don't exist. openDatabase keeps one handle per canonical path in a
 * process-wide map, so all instances share a connection per file. Each instance that gets a cached
 * handle registers as a user of that path; releaseIdleDatabases drops the caller and closes files
 * with no users left, while closeDatabases and deleteDatabase close regardless of users. Most
 * methods return 0 for success and 1 for failure, or a boolean, and log SQLite errors instead of
 * propagating them.
 */
package com.huawei.hms.maps;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SqliteTileCache implements TileStorage.TileStore {
  private static final String LOG_TAG = "com.huawei.hms.maps.baw";

  /**
   * Shared by all instances: canonical file path to its open handle. A concurrent map because
   * openDatabase reads it outside the class lock.
   */
  private static Map<String, SQLiteDatabase> openDatabases = new ConcurrentHashMap();

  /**
   * Canonical path to the instances currently registered as using that handle;
   * releaseIdleDatabases closes a file once its set is empty.
   */
  private static Map<String, Set<SqliteTileCache>> databaseUsers = new ConcurrentHashMap();
  /**
   * Key columns for queryTile, in the same order as the underscore-separated parts of a tile key,
   * so the i-th key part binds to the i-th column.
   */
  private static final String[] keyColumns = {"x", "y", "z", "lang", "political"};

  /**
   * Shared empty result that queryBlob returns on any miss; callers treat zero length as not
   * found.
   */
  private static final byte[] EMPTY_BYTES = new byte[0];

  /**
   * Creates a tile table whose UNIQUE constraint on x, y, z, lang and political lets saveTile's
   * replace overwrite an existing tile instead of adding a second row. Returns 0 on success and 1
   * on bad input or an SQL error; the table name is concatenated into SQL, so callers must
   * validate it first.
   */
  private int createTileTable(SQLiteDatabase dataBase, String tileDataTableName) {
    if ((dataBase == null) || (TextUtils.isEmpty(tileDataTableName))) {
      return 1;
    }
    String sqlCreate =
        "create table "
            + tileDataTableName
            + " (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, x INTEGER NOT NULL, y INTEGER NOT NULL, z INTEGER NOT NULL, lang text, political text, tileNode BLOB, UNIQUE(x, y, z, lang, political))";
    try {
      dataBase.execSQL(sqlCreate);
      return 0;
    } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
      Logger.error(LOG_TAG, "create " + tileDataTableName + " failed !");
      return 1;
    }
  }

  /**
   * Builds a parameterized AND clause, e.g. {"x", "y"} gives "x=? AND y=?", whose placeholders the
   * caller fills in column order. Null or empty input gives an empty string.
   */
  private static String buildWhereClause(String[] columns) {
    String whereClause = "";
    if ((columns == null) || (columns.length == 0)) {
      return whereClause;
    }
    for (String column : columns) {
      if (whereClause.length() != 0) {
        whereClause = whereClause + " AND ";
      }
      whereClause = whereClause + column + "=?";
    }
    return whereClause;
  }

  /**
   * Both statements use IF NOT EXISTS, so running this again on an existing file is harmless.
   * lastDataVersionTable holds one version/time row per tile database name, VmpTileVersionTable
   * one named version row. Returns false on the first failing statement.
   */
  private boolean createVersionTables(SQLiteDatabase dataBase) {
    if (dataBase == null) {
      return false;
    }
    List<String> createTables = new ArrayList();
    String createVersionTable =
        "create table if not exists lastDataVersionTable (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, TileDBName text, lastDataVersion INTEGER NOT NULL, lastUpdateTime INTEGER NOT NULL)";
    createTables.add(createVersionTable);
    String createVmpTileVersionTable =
        "create table if not exists VmpTileVersionTable (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, VmpTileName text, VmpTileVersion text) ";
    createTables.add(createVmpTileVersionTable);
    try {
      for (String createSql : createTables) {
        dataBase.execSQL(createSql);
      }
      return true;
    } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
      Logger.error(LOG_TAG, "createDataVersionTable failed !");
    }
    return false;
  }

  /**
   * Reads the blob in valueName from the first row matching keyColumns[i] = keyValues[i] for every
   * i. Returns EMPTY_BYTES for blank names, a file that can't be opened, values without columns,
   * arrays of different lengths, no match or any exception; null columns with null values apply no
   * filter, so the first row of the table is read.
   */
  private byte[] queryBlob(
      String path, String dataTableName, String[] keyColumns, String[] keyValues, String valueName) {
    byte[] buff = EMPTY_BYTES;
    if ((TextUtils.isEmpty(path))
        || (TextUtils.isEmpty(dataTableName))
        || (TextUtils.isEmpty(valueName))) {
      return buff;
    }
    // Going through the cache also registers this instance as a user of the file.
    SQLiteDatabase dataBase = openDatabase(path);
    if (dataBase == null) {
      return buff;
    }
    if ((keyColumns == null) && (keyValues != null)) {
      return buff;
    }
    if (
        ((keyColumns != null) && (keyValues != null) && (keyColumns.length != keyValues.length)))
      return buff;

    Cursor cursor = null;
    try {
      // Only valueName is selected, so the blob is always at column index 0.
      cursor =
          dataBase.query(
          dataTableName,
          new String[]{valueName},
          buildWhereClause(keyColumns),
          keyValues,
          null,
          null,
          null);

      if ((cursor != null) && (cursor.moveToFirst())) {
        // A NULL cell can come back as null here, which is why callers test for null as well as
        // for zero length.
        buff = cursor.getBlob(0);
      }
    } catch (SQLiteException | IllegalArgumentException | IllegalStateException | CursorIndexOutOfBoundsException e) {
      Logger.error(LOG_TAG, "select db blob value failed !");
    } catch (Exception e) {
      Logger.error(LOG_TAG, "select db blob value failed, unknown exception: " + e.getMessage());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return buff;
  }

  /**
   * Walks the table names in sqlite_master and stops at the first that starts with "Tiles_", so
   * readLangAndPolitical can find a tile table without knowing its name. Returns an empty string
   * for a null database or a failed query.
   */
  private String queryTileTableName(SQLiteDatabase dataBase) {
    String queryTileTableName = "";
    if (dataBase == null) {
      return queryTileTableName;
    }

    Cursor cursor = null;
    try {
      cursor = dataBase.rawQuery("select name from sqlite_master  where type=?", new String[]{"table"});

      if ((cursor != null) && (cursor.moveToFirst())) {
        do {
          queryTileTableName = cursor.getString(0);
          if ((TextUtils.isEmpty(queryTileTableName))
              || (!queryTileTableName.startsWith("Tiles_"))) {
            continue;
          }
          break;
        }
        while (cursor.moveToNext());
      }
    } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
      Logger.error(LOG_TAG, "query tileDataTableName failed !");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return queryTileTableName;
  }

  /**
   * Counts sqlite_master rows with exactly this table name, bound as a parameter; any error reads
   * as absent, and saveTile then tries to create the table.
   */
  private boolean hasTable(SQLiteDatabase db, String pTableName) {
    boolean ret = false;
    Cursor cursor = null;
    try {
      String sql = "SELECT count(*)  FROM sqlite_master WHERE type='table' AND name= ? ";
      cursor = db.rawQuery(sql, new String[]{pTableName});
      if ((cursor != null) && cursor.moveToNext()) {
        int count = cursor.getInt(0);
        if (count > 0) {
          ret = true;
        }
      }
    } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
      Logger.error(LOG_TAG, "select" + pTableName + " failed !");
    } catch (Exception e) {
      Logger.error(LOG_TAG, "select db blob value failed, unknown exception: " + e.getMessage());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return ret;
  }

  /**
   * Returns {lastDataVersion, lastUpdateTime} as strings from the first row for this name, or an
   * empty array when the file can't be opened, no row exists or the query fails; callers use the
   * length to choose between insert and update.
   */
  private String[] queryDataVersion(String path, String tileDBName) {
    String[] queryDataVersion = new String[0];
    SQLiteDatabase dataBase = openDatabase(path);
    if (dataBase == null) {
      return queryDataVersion;
    }
    Cursor cursor = null;
    try {
      cursor =
          dataBase.rawQuery(
          "SELECT lastDataVersion, lastUpdateTime FROM lastDataVersionTable WHERE TileDBName=?",
          new String[]{tileDBName});

      if ((cursor != null) && (cursor.moveToFirst())) {
        int versionIdx = cursor.getColumnIndex("lastDataVersion");
        int timeIdx = cursor.getColumnIndex("lastUpdateTime");
        String tmpVersion = cursor.getString(versionIdx);
        String tmpTime = cursor.getString(timeIdx);
        queryDataVersion = new String[]{tmpVersion, tmpTime};
      }
    } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
      Logger.error(LOG_TAG, "select DataVersion tile failed !");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return queryDataVersion;
  }

  /**
   * Returns the shared handle for an existing file, reusing a cached open one where there is one.
   * The lock-free check serves the common case; it is repeated under the class lock so two threads
   * racing to open the same file end up sharing one cached handle.
   */
  private SQLiteDatabase openDatabase(String path) {
    // The canonical path maps different spellings of one file, e.g. dir/./a.db and dir/a.db, to a
    // single cache key.
    String canonicalPath = getCanonicalPath(path);
    if ((TextUtils.isEmpty(canonicalPath)) || (!fileExists(path))) {
      return null;
    }
    SQLiteDatabase dataBase = getCachedDatabase(canonicalPath);
    if (dataBase != null) {
      return dataBase;
    }
    synchronized (SqliteTileCache.class) {
      dataBase = getCachedDatabase(canonicalPath);
      if (dataBase != null) {
        return dataBase;
      }
      try {
        // Flags 0 is SQLiteDatabase.OPEN_READWRITE, so the file is opened for writing but never
        // created here.
        dataBase = SQLiteDatabase.openDatabase(path, null, 0);
        if (!dataBase.isOpen()) {
          return null;
        }
        // Keeps this connection out of write-ahead logging mode.
        dataBase.disableWriteAheadLogging();
        openDatabases.put(canonicalPath, dataBase);
        // Reading back through getCachedDatabase registers this instance as a user of the handle
        // just opened.
        dataBase = getCachedDatabase(canonicalPath);
      } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
        Logger.error(LOG_TAG, "open database failed!");
      }
    }
    return dataBase;
  }

  /**
   * Returns the cached handle only while it is still open, and records this instance among its
   * users so releaseIdleDatabases keeps the file open for it.
   */
  private SQLiteDatabase getCachedDatabase(String filePath) {
    SQLiteDatabase db = openDatabases.get(filePath);
    if ((db == null) || (!db.isOpen())) {
      return null;
    }
    Set<SqliteTileCache> dbUsers = databaseUsers.get(filePath);
    if (dbUsers == null) {
      dbUsers = new HashSet();
      databaseUsers.put(filePath, dbUsers);
    }
    dbUsers.add(this);
    return db;
  }

  /**
   * An IOException yields an empty string, which callers treat as an invalid path.
   */
  private String getCanonicalPath(String path) {
    File fullFilePath = new File(path);
    String canonicalPath = "";
    try {
      canonicalPath = fullFilePath.getCanonicalPath();
    } catch (IOException e) {
      Logger.error(LOG_TAG, "get file canonicalPath error!");
    }
    return canonicalPath;
  }

  // Tile key format: x_y_z_lang_political
  private ContentValues parseTileValues(String tileNameTmp) {
    // Splits a key such as "3_5_4_a_b" into x=3, y=5, z=4, lang=a, political=b; parts after the
    // fifth are ignored and fewer than five give null.
    String[] tiles_args = tileNameTmp.split("_");
    if (tiles_args.length < 5) {
      return null;
    }
    ContentValues values = new ContentValues();
    values.put("x", tiles_args[0]);
    values.put("y", tiles_args[1]);
    values.put("z", tiles_args[2]);
    values.put("lang", tiles_args[3]);
    values.put("political", tiles_args[4]);

    return values;
  }

  /**
   * Creates the file with its version tables only when it doesn't exist yet, then closes it; later
   * calls reach it through openDatabase. An existing file returns 0 without its tables being
   * checked.
   */
  @Override
  public int createDatabase(String path) {
    if (TextUtils.isEmpty(path)) {
      return 1;
    }
    if (fileExists(path)) {
      return 0;
    }
    SQLiteDatabase dataBase = null;
    try {
      dataBase = SQLiteDatabase.openOrCreateDatabase(path, null);
      if (!dataBase.isOpen()) {
        return 1;
      }
      if (!createVersionTables(dataBase)) {
        return 1;
      }
    } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
      Logger.error(LOG_TAG, "open database failed!");
      return 0;
    } finally {
      // Closing here leaves nothing in the cache, so the first openDatabase after creation opens
      // the file afresh.
      if ((dataBase != null) && (dataBase.isOpen())) {
        dataBase.close();
      }
    }
    return 0;
  }

  /**
   * Keeps one row named TileVersionName in VmpTileVersionTable: inserts it when none is stored,
   * returns 0 without writing when the stored value already matches, and updates it otherwise.
   * Returns 1 for blank input, a file that can't be opened, no affected row or an SQL error.
   */
  @Override
  public int saveVmpTileVersion(String path, String vmpTileVersion) {
    if ((TextUtils.isEmpty(path))
        || (TextUtils.isEmpty(getCanonicalPath(path)))
        || (TextUtils.isEmpty(vmpTileVersion))) {
      return 1;
    }
    SQLiteDatabase dataBase = openDatabase(path);
    if (dataBase == null) {
      return 1;
    }
    // An empty result means either no row or a failed read; both lead to an insert.
    String dbVersion = getVmpTileVersion(path);
    long saveCount = -1L;
    String vmpTileName = "TileVersionName";

    if (TextUtils.isEmpty(dbVersion)) {
      ContentValues values = new ContentValues();
      values.put("VmpTileName", vmpTileName);
      values.put("VmpTileVersion", vmpTileVersion);
      try {
        saveCount = dataBase.insert("VmpTileVersionTable", null, values);
        if (saveCount < 1L) {
          return 1;
        }
        return 0;
      } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
        Logger.error(LOG_TAG, "insert VmpTileVersion tile failed !");
      }
      return 1;
    } else if (dbVersion.equals(vmpTileVersion)) {
      return 0;
    }
    ContentValues values = new ContentValues();
    values.put("VmpTileVersion", vmpTileVersion);
    try {
      saveCount = dataBase.update("VmpTileVersionTable", values, "VmpTileName = ?", new String[]{vmpTileName});
      if (saveCount < 1L) {
        return 1;
      }
      return 0;
    } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
      Logger.error(LOG_TAG, "update VmpTileVersion tile failed !");
    }
    return 1;
  }

  /**
   * Deletes rows whose tile_id equals tileId from the table named by dataBase, returning true only
   * if at least one row was removed.
   */
  @Override
  public boolean deleteOfflineTile(String path, String tileId, String dataBase) {
    int deleteCount = -1;
    SQLiteDatabase offlineDB = openDatabase(path);
    if (offlineDB == null) {
      return false;
    }
    try {
      deleteCount =
          offlineDB.delete(
          dataBase,
          "tile_id = ?",
          new String[]{tileId});

    } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
      Logger.error(LOG_TAG, "deleteOfflineTile failed !");
      return false;
    }

    return deleteCount >= 1;
  }

  /**
   * Takes two parallel slash-separated lists: tables "T1/T2" with keys "1_2_3/4_5_6" delete x=1,
   * y=2, z=3 from T1 and x=4, y=5, z=6 from T2. The table list must match the pattern because each
   * name goes straight into SQL, and both lists need the same number of entries.
   */
  @Override
  public int deleteTileBatch(String path, String dbBatchName, String tileKeyBatch) {
    if ((TextUtils.isEmpty(path))
        || (TextUtils.isEmpty(dbBatchName))
        || (TextUtils.isEmpty(tileKeyBatch))
        || (!dbBatchName.matches("^[A-Za-z0-9-_/]+$"))) {
      return 1;
    }
    SQLiteDatabase dataBase = openDatabase(path);
    if (dataBase == null) {
      return 1;
    }
    String[] dbBatchArray = dbBatchName.split("/");
    String[] tileKeyBatchArray = tileKeyBatch.split("/");
    if (dbBatchArray.length != tileKeyBatchArray.length) {
      return 1;
    }

    // Any missing table, empty delete or failed delete marks the whole batch as failed
    int result = 0;
    // Remembers each table's existence so a name repeated in the batch costs only one
    // sqlite_master query.
    Map<String, Boolean> tableExistCache = new HashMap();
    for (int i = 0; i < tileKeyBatchArray.length; i++) {
      boolean hasTable = false;
      if (tableExistCache.containsKey(dbBatchArray[i])) {
        hasTable = tableExistCache.get(dbBatchArray[i]);
        if (!hasTable) {
          result = 1;
          continue;
        }
      } else {
        hasTable = hasTable(dataBase, dbBatchArray[i]);
        tableExistCache.put(dbBatchArray[i], hasTable);
        Logger.info(LOG_TAG, "VmpChanged hasExistTableFromTile DB : " + dbBatchArray[i]);

        if (!hasTable) {
          Logger.error(LOG_TAG, "VmpChanged DB no exist: " + dbBatchArray[i]);
          result = 1;
          continue;
        }
      }
      // Each key needs exactly three parts; unlike a missing table, a malformed key ends the batch
      // at once and earlier deletions stay done.
      String[] tiles_args = tileKeyBatchArray[i].split("_");
      if (tiles_args.length != 3) {
        return 1;
      }
      int deleteCount = -1;
      String idKey = tiles_args[0];
      String locationKey = tiles_args[1];
      String levelKey = tiles_args[2];
      try {
        deleteCount = dataBase.delete(dbBatchArray[i], "x=? AND y=? AND z=?", new String[]{idKey, locationKey, levelKey});

        // Zero deleted rows mark the batch as failed, but the loop still goes on with the
        // remaining keys.
        if (deleteCount == 0) {
          result = 1;
        }
      } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
        Logger.error(LOG_TAG, "deleteBatch tile failed !");
        result = 1;
      }
    }
    return result;
  }

  /**
   * Looks up tile_data by tile_id in the given table and passes the bytes to onResponse, returning
   * true; an absent or empty blob calls onFailure and returns false. A blank path or key or a null
   * callback returns false without calling the callback.
   */
  @Override
  public boolean getOfflineTile(String path, String dataBase, String tileKey, TileStorage.TileCallback callback) {
    if ((TextUtils.isEmpty(path)) || (TextUtils.isEmpty(tileKey)) || (callback == null)) {
      return false;
    }
    byte[] queryTileCache =
        queryBlob(
        path,
        dataBase,
        new String[]{"tile_id"},
        new String[]{tileKey},
        "tile_data");

    if ((queryTileCache == null) || (queryTileCache.length == 0)) {
      callback.onFailure();
    } else {
      callback.onResponse(queryTileCache);
      return true;
    }
    return false;
  }

  /**
   * Writes the version row for tileDBName: inserts when none is stored, skips when both stored
   * strings match, and otherwise updates both columns. For stored {"7", "100"}, arguments "7",
   * "100" return 0 with no write, while "8", "100" update the row.
   */
  @Override
  public int saveDataVersion(
      String path,
      String tileDBName,
      String lastDataVersion,
      String lastUpdateTime) {
    if ((TextUtils.isEmpty(path))
        || (TextUtils.isEmpty(tileDBName))
        || (TextUtils.isEmpty(lastDataVersion))
        || (TextUtils.isEmpty(lastUpdateTime))) {
      return 1;
    }
    SQLiteDatabase dataBase = openDatabase(path);
    if (dataBase == null) {
      return 1;
    }
    long saveCount = -1L;
    String[] dbVersion = queryDataVersion(path, tileDBName);
    if (dbVersion.length == 0) {
      ContentValues values = new ContentValues();
      values.put("TileDBName", tileDBName);
      values.put("lastDataVersion", lastDataVersion);
      values.put("lastUpdateTime", lastUpdateTime);
      try {
        saveCount = dataBase.insert("lastDataVersionTable", null, values);
        if (saveCount < 1L) {
          return 1;
        }
        return 0;
      } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
        Logger.error(LOG_TAG, "insert DataVersion tile failed !");
        return 1;
      }
    } else if ((dbVersion[0].equals(lastDataVersion))
        && (dbVersion[1].equals(lastUpdateTime))) {
      return 0;
    }
    ContentValues values = new ContentValues();
    values.put("lastDataVersion", lastDataVersion);
    values.put("lastUpdateTime", lastUpdateTime);
    try {
      saveCount = dataBase.update("lastDataVersionTable", values, "TileDBName = ?", new String[]{tileDBName});
      if (saveCount < 1L) {
        return 1;
      }
      return 0;
    } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
      Logger.error(LOG_TAG, "update DataVersion tile failed !");
    }
    return 1;
  }

  /**
   * Stores one tile blob under the five parts of tileNameTmp, creating the table on first use. The
   * table name must match the pattern because createTileTable concatenates it into SQL. replace
   * drops any row with the same x, y, z, lang and political before inserting, so saving a tile
   * twice leaves one row.
   */
  @Override
  public int saveTile(
      String path, String tileDataTableName, String tileNameTmp, byte[] buff) {
    if ((TextUtils.isEmpty(path))
        || (TextUtils.isEmpty(getCanonicalPath(path)))
        || (buff == null)
        || (TextUtils.isEmpty(tileDataTableName))
        || (TextUtils.isEmpty(tileNameTmp))
        || (!tileDataTableName.matches("^[A-Za-z0-9-_]+$"))) {
      return 1;
    }
    SQLiteDatabase dataBase = openDatabase(path);
    if (dataBase == null) {
      return 1;
    }

    if (!hasTable(dataBase, tileDataTableName)) {
      if (createTileTable(dataBase, tileDataTableName) == 1) {
        return 1;
      }
    }
    ContentValues values = parseTileValues(tileNameTmp);
    if ((values == null) || (values.size() < 5)) {
      return 1;
    }
    values.put("tileNode", buff);
    long saveCount;
    try {
      saveCount = dataBase.replace(tileDataTableName, null, values);
    } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
      Logger.error(LOG_TAG, "insert tile data failed !");
      return 1;
    }
    if (saveCount < 1L) {
      return 1;
    }

    return 0;
  }

  // Drops this instance from every database's users and closes databases nobody uses anymore
  @Override
  public void releaseIdleDatabases() {
    // Nothing has been opened in this process, so there is nothing to release.
    if (openDatabases.isEmpty()) {
      return;
    }
    // Removal through the iterator of the concurrent map's entry set lets entries be dropped while
    // looping.
    for (Iterator<Map.Entry<String, SQLiteDatabase>> iterator = openDatabases.entrySet().iterator();
        iterator.hasNext(); ) {
      Map.Entry<String, SQLiteDatabase> dbEntry =
          iterator.next();
      SQLiteDatabase database = dbEntry.getValue();
      Set<SqliteTileCache> dbUsers =
          databaseUsers.get(dbEntry.getKey());
      if (dbUsers != null) {
        dbUsers.remove(this);
      }
      if (dbUsers.isEmpty()) {
        if (database.isOpen()) {
          database.close();
        }
        // With the entry gone, the next openDatabase for this path opens a new handle.
        iterator.remove();
      }
    }
  }

  /**
   * Finds a table whose name starts with "Tiles_", reads lang and political from its first row and
   * passes them to the callback; true is returned only when that row was read. The name is matched
   * against the pattern before it is concatenated into the SELECT.
   */
  @Override
  public boolean readLangAndPolitical(String path, TileStorage.LangAndPoliticalCallback callback) {
    if (TextUtils.isEmpty(path)) {
      return false;
    }
    boolean isReadSuccess = false;

    SQLiteDatabase dataBase = openDatabase(path);
    if (dataBase == null) {
      return false;
    }
    String batchName = queryTileTableName(dataBase);
    if ((TextUtils.isEmpty(batchName)) || (!batchName.matches("^[A-Za-z0-9-_]+$"))) {
      return isReadSuccess;
    }
    Cursor cursor = null;
    try {
      cursor = dataBase.rawQuery("SELECT lang, political FROM " + batchName, null);
      if ((cursor != null) && (cursor.moveToFirst())) {
        String mLang = cursor.getString(0);
        String mPolitical = cursor.getString(1);
        isReadSuccess = true;
        callback.getLangAndPoliticalCache(mLang, mPolitical);
      }
    } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
      return isReadSuccess;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return isReadSuccess;
  }

  /**
   * Passes the stored version and update time to onDataVersion and returns true when a row exists;
   * otherwise returns false without calling the callback.
   */
  @Override
  public boolean getDataVersion(String path, String tileDBName, TileStorage.TileCallback callback) {
    if ((TextUtils.isEmpty(path))
        || (TextUtils.isEmpty(tileDBName))
        || (callback == null)) {
      return false;
    }
    String[] dataVersion = queryDataVersion(path, tileDBName);
    if (dataVersion.length >= 2) {
      callback.onDataVersion(dataVersion[0], dataVersion[1]);
      return true;
    }
    return false;
  }

  /**
   * Tests existence only; openDatabase uses it to refuse files that createDatabase hasn't made,
   * and createDatabase to skip files already present.
   */
  public boolean fileExists(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return false;
    }
    File file = new File(filePath);
    return file.exists();
  }

  /**
   * Treats mZoom as a full tile key and binds its parts to keyColumns, so "3_5_4_a_b" matches x=3,
   * y=5, z=4, lang=a, political=b. Fewer than five parts call onFailure at once; more than five
   * fail queryBlob's length check and also end in onFailure.
   */
  @Override
  public boolean queryTile(String path, String mTableId, String mZoom, TileStorage.TileCallback callback) {
    if ((TextUtils.isEmpty(path)) || (TextUtils.isEmpty(mZoom)) || (callback == null)) {
      return false;
    }
    String[] zoomArgs = mZoom.split("_");
    if (zoomArgs.length < 5) {
      callback.onFailure();
      return false;
    }
    byte[] queryTileCache = queryBlob(path, mTableId, keyColumns, zoomArgs, "tileNode");

    if ((queryTileCache == null) || (queryTileCache.length == 0)) {
      callback.onFailure();
    } else {
      callback.onResponse(queryTileCache);
      return true;
    }
    return false;
  }

  /**
   * Closes the shared handle for the path and deletes the file, returning 0 when the deletion
   * succeeds. If the deletion fails, the cache entry and its user set are cleared and 1 is
   * returned; a file that doesn't exist returns 1 from the openDatabase check.
   */
  @Override
  public int deleteDatabase(String path) {
    if ((TextUtils.isEmpty(path)) || (TextUtils.isEmpty(getCanonicalPath(path)))) {
      Logger.warn(LOG_TAG, "deleteDataBase failed !");
      return 1;
    }
    SQLiteDatabase dataBase = openDatabase(path);
    if (dataBase == null) {
      return 1;
    }
    boolean deleteSuccess = true;
    String dbCanonicalPath = getCanonicalPath(path);
    try {
      if ((dataBase != null) && (dataBase.isOpen())) {
        dataBase.close();
      }
      // SQLiteDatabase.deleteDatabase also removes the journal and other side files next to the
      // main file.
      deleteSuccess = SQLiteDatabase.deleteDatabase(new File(path));
      if (deleteSuccess) {
        return 0;
      }
      openDatabases.remove(dbCanonicalPath);
      Set<SqliteTileCache> dbUsers = databaseUsers.get(dbCanonicalPath);
      if (dbUsers != null) {
        dbUsers.clear();
      }
    } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
      Logger.error(LOG_TAG, "delete database failed!");
    }
    return 1;
  }

  /**
   * Returns VmpTileVersion from the first row of VmpTileVersionTable, or an empty string for a
   * blank path, a file that can't be opened, an empty table or a failed query; saveVmpTileVersion
   * takes the empty string as the signal to insert.
   */
  @Override
  public String getVmpTileVersion(String path) {
    if (TextUtils.isEmpty(path)) {
      return "";
    }
    SQLiteDatabase dataBase = openDatabase(path);
    if (dataBase == null) {
      return "";
    }
    String querySql = "SELECT * FROM VmpTileVersionTable";

    Cursor cursor = null;
    String vmpTileVersion = "";

    try {
      cursor = dataBase.rawQuery(querySql, null);
      if (cursor != null) {
        // The index is looked up by name because the query selects all columns.
        int idx = cursor.getColumnIndex("VmpTileVersion");
        if (cursor.moveToFirst()) {
          vmpTileVersion = cursor.getString(idx);
        }
      }
    } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
      Logger.error(LOG_TAG, "select VmpTileVersion tile failed !");
    } catch (Exception e) {
      Logger.error(LOG_TAG, "select db blob value failed, unknown exception: " + e.getMessage());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return vmpTileVersion;
  }

  /**
   * Closes and uncaches every open database whose canonical path contains path as a substring,
   * e.g. a directory's canonical path matches every cached file beneath it, and clears their user
   * sets whichever instances still hold them.
   */
  @Override
  public void closeDatabases(String path) {
    for (Iterator<Map.Entry<String, SQLiteDatabase>> iterator = openDatabases.entrySet().iterator();
        iterator.hasNext(); ) {
      Map.Entry<String, SQLiteDatabase> entry = iterator.next();
      String tmpPath = entry.getKey();
      SQLiteDatabase tmpDb = entry.getValue();
      if (tmpPath.contains(path)) {
        tmpDb.close();
        iterator.remove();
        Set<SqliteTileCache> dbUsers = databaseUsers.get(tmpPath);
        if (dbUsers != null) {
          dbUsers.clear();
        }
      }
    }
  }
}
