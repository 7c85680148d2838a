/*
 * Wraps one xUtils database named Marmot, kept under the app's database path, behind a lazily
 * created singleton. Each method saves, reads or clears one entity table: friends, search history
 * or point data. Every DbException is printed and swallowed, so writes fail silently and reads
 * return null instead of throwing.
 */
package com.lorderex.marmot.utils;

import android.os.Environment;

import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.entity.SearchHistoryEntity;
import com.lorderex.marmot.entity.StatistEntityNew;
import com.lorderex.marmot.network.FriendEntity;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DbUtils {
    private DbManager db;
    String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Field initializers run before the constructor body, so daoConfig is ready when the
     * constructor passes it to x.getDb.
     */
    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("Marmot")
            .setDbDir(ManagerApplication.getInstance().getDatabasePath(ManagerApplication.getInstance().getPackageName()))
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                }
            });

    /**
     * The holder class loads only on the first getInstance() call, which creates the single
     * instance then, under the JVM's class-initialization locking.
     */
    private static class SingletonHolder {
        private static DbUtils instance = new DbUtils();
    }

    private DbUtils() {
        try {
            db = x.getDb(daoConfig);
        }catch (ExceptionInInitializerError e){
            e.printStackTrace();
        }
    }

    public static DbUtils getInstance() {
        return SingletonHolder.instance;
    }
    //添加所有联系人
    public void saveAllFriend(List<FriendEntity> list) {
        try {
            // saveOrUpdate inserts entities with a new key and updates existing ones, so saving
            // the same friend twice leaves one row.
            db.saveOrUpdate(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    //添加联系人
    public void saveFriend(FriendEntity f) {
        try {
            db.saveOrUpdate(f);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    //通过code获取联系人
    public FriendEntity getFriendEntity(String code) {
        try {
            // findFirst returns null when no row matches user_id, the same result as after a
            // DbException.
            return db.selector(FriendEntity.class).where("user_id", "==", code).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
    //删除联系人
    public void deleteFriendEntity(){
        try {
            // Deleting by class with no condition removes every friend row.
            db.delete(FriendEntity.class);
        }catch (DbException e) {
            e.printStackTrace();
        }
    }
    //保存搜索记录
    public void saveSearchHistory(SearchHistoryEntity s) {
        try {
            db.saveOrUpdate(s);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    //获取搜索列表
    public List<SearchHistoryEntity> getSearchHistoryList(){
        try {
            // The true flag sorts by time descending, so the largest time value comes first.
            return db.selector(SearchHistoryEntity.class).orderBy("time",true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
    //删除搜索记录
    public void deleteSearchHistoryList(){
        try {
            db.delete(SearchHistoryEntity.class);
        }catch (DbException e) {
            e.printStackTrace();
        }
    }
    //保存点位数据
    public void saveStatistEntity(StatistEntityNew s){
        try {
            db.saveOrUpdate(s);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    //获取点位数据
    public List<StatistEntityNew> getStatistEntityList(){
        try {
            return db.selector(StatistEntityNew.class).findAll();
        }catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
    //删除点位数据
    public void deleteStatistEntity(){
        try {
            db.delete(StatistEntityNew.class);
        }catch (DbException e) {
            e.printStackTrace();
        }
    }

}
