/*
 * Holds one process-wide wrapper around a DbManager for the database "sjm_dsp.db" at version 1.
 * Write-ahead logging is turned on each time the database is opened. save and delete are
 * synchronized on the instance and reopen the database first if it failed to open earlier. Both
 * print database errors instead of throwing them, so callers cannot tell whether a write happened.
 */
package app.db;

import android.content.Context;

import context.AppContext;

import table.DbTable;

import sjm.xuitls.DbManager;
import sjm.xuitls.ex.DbException;
import sjm.xuitls.x;

public class Database2 {

    public Context context;

    public DbManager dbManager;
    public DbManager.DaoConfig daoConfig;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    public static volatile Database2 instance;

    public static Database2 getInstance() {
        if (instance == null) {
            synchronized (Database2.class) {
                if (instance == null) {
                    instance = new Database2();
                }
            }
        }
        return instance;
    }

    /**
     * If x.getDb throws, the exception is printed and dbManager stays null. After that, save and
     * delete try to open the database again before they run.
     */
    public Database2() {
        // The context is read from AppContext.context when the singleton is first built; if that
        // is still null then, it stays null for this instance.
        context = AppContext.context;
        if (daoConfig == null) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName("sjm_dsp.db") //创建数据库的名称
                    .setDbVersion(1) //数据库版本号
                    .setAllowTransaction(true)
                    .setTableCreateListener(new DbManager.TableCreateListener() {
                        @Override
                        public void onTableCreated(DbManager db, DbTable table) {

                        }
                    });

            // Write-ahead logging lets reads continue while a write is in progress.
            daoConfig.setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    // 开启WAL
                    db.getDatabase().enableWriteAheadLogging();
                }
            });
            // The upgrade listener does nothing, so raising the version number runs no migration
            // here.
            daoConfig.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                }
            });
        }
        try {
            dbManager = x.getDb(daoConfig);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by save and delete when the constructor's open failed; if this fails too, dbManager
     * stays null and the operation is skipped.
     */
    private void openDb() {
        try {
            dbManager = x.getDb(daoConfig);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Synchronized, so writes from different threads run one at a time on this instance. Every
     * exception is printed and swallowed, so the caller is not told of a failed save.
     */
    synchronized public void save(Object entity) {
        if (dbManager == null) {
            openDb();
        }
        try {
            if (dbManager != null) {
                dbManager.save(entity);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only DbException is caught here, and it is printed.
     */
    synchronized public void delete(Object entity) {
        if (dbManager == null) {
            openDb();
        }
        try {
            if (dbManager != null) {
                dbManager.delete(entity);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
