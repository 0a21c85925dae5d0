/*
 * Gives greenDAO access to the venues.db database through one shared instance, with insert,
 * delete, update and query calls for venue, venue-area and event records. Each public method takes
 * a database from the open helper and wraps it in a new DaoMaster and session. It then gets the
 * matching DAO and runs one operation, so only the open helper is kept between calls. Inserts and
 * updates use getWritableDatabase and queries use getReadableDatabase. Results come back as lists
 * from QueryBuilder.list().
 */
package com.ixlevik.myapplication.dbmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.ixlevik.myapplication.db.DaoMaster;
import com.ixlevik.myapplication.db.VenuesAreaModelDao;
import com.ixlevik.myapplication.db.VenuesEventModelDao;
import com.ixlevik.myapplication.db.VenuesModelDao;
import com.ixlevik.myapplication.model.VenuesAreaModel;
import com.ixlevik.myapplication.model.VenuesEventModel;
import com.ixlevik.myapplication.model.VenuesModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBManager {
    private static final String DB_NAME = "venues.db";
    /**
     * Created lazily by getInstance; the constructor is still public, so other instances with
     * their own helper can be made.
     */
    private static DBManager mInstance;
    private DBOpenHelper openHelper;
    private Context context;

    /**
     * The context is kept so that both database getters can rebuild the helper if openHelper is
     * ever null.
     */
    public DBManager(Context context) {
        this.context = context;
        openHelper = new DBOpenHelper(context, DB_NAME, null);
    }

    /**
     * 获取单例
     */
    public static DBManager getInstance(Context context) {
        // The first check avoids locking once the instance exists, and the second, inside the
        // lock, stops two racing first callers from both creating one; later context arguments are
        // ignored.
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取可读数据库
     */
    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DBOpenHelper(context, DB_NAME, null);
        }
        return openHelper.getReadableDatabase();
    }

    /**
     * 获取可写数据库
     */
    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DBOpenHelper(context, DB_NAME, null);
        }
        return openHelper.getWritableDatabase();
    }

    /**
     * 插入一条记录
     * @param venuesModel 插入的每一个对象的实体类的对象
     */
    public void insertVenues(VenuesModel venuesModel) {
        // Unlike insertVenuesArea there is no null check; a model with null i_id gets its key
        // assigned and written back by the DAO.
        DaoMaster daoMaster1 = new DaoMaster(getWritableDatabase());
        VenuesModelDao venuesModelDao = daoMaster1.newSession().getVenuesModelDao();
        venuesModelDao.insert(venuesModel);
    }

    public void insertVenuesArea(VenuesAreaModel areaModel) {
        // A null area model is ignored silently.
        if (areaModel == null) return;
        DaoMaster daoMaster1 = new DaoMaster(getWritableDatabase());
        VenuesAreaModelDao venuesAreaModelDao = daoMaster1.newSession().getVenuesAreaModelDao();
        venuesAreaModelDao.insert(areaModel);
    }

    public void insertVenuesAreaList(List<VenuesAreaModel> venuesModels) {
        // Null or empty lists return before any database work; otherwise insertInTx writes the
        // whole list in one transaction.
        if (venuesModels == null || venuesModels.isEmpty()) return;
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VenuesAreaModelDao venuesAreaModelDao = daoMaster.newSession().getVenuesAreaModelDao();
        venuesAreaModelDao.insertInTx(venuesModels);
    }

    public void deleteAllVenuesAreaList() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VenuesAreaModelDao venuesAreaModelDao = daoMaster.newSession().getVenuesAreaModelDao();
        // Clears the whole venue-area table, not one ascription's areas.
        venuesAreaModelDao.deleteAll();
    }

    /**
     * 插入数据
     */
    public void insertVenuesList(List<VenuesModel> venuesModels) {
        // Same guard and single-transaction insert as insertVenuesAreaList, applied to venues.
        if (venuesModels == null || venuesModels.isEmpty()) return;
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VenuesModelDao venuesModelDao = daoMaster.newSession().getVenuesModelDao();
        venuesModelDao.insertInTx(venuesModels);
    }

    /**
     * 删除一条记录
     * @param venuesModel 需要删除对象的实体对象
     */
    public void deleteVenues(VenuesModel venuesModel) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VenuesModelDao venuesModelDao = daoMaster.newSession().getVenuesModelDao();
        // The row is found through the model's i_id key, not its id text.
        venuesModelDao.delete(venuesModel);
    }

    /**
     * 更新数据
     * @param venuesModel 需要更新的实体对象
     */
    public void updateVenues(VenuesModel venuesModel) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VenuesModelDao venuesModelDao = daoMaster.newSession().getVenuesModelDao();
        // Matched by i_id; every column is overwritten with the model's current fields through
        // VenuesModelDao.bindValues.
        venuesModelDao.update(venuesModel);
    }

    /**
     * 查询数据
     */
    public List<VenuesModel> queryVenuesList() {
        DaoMaster daoMaster1 = new DaoMaster(getReadableDatabase());
        VenuesModelDao venuesModelDao = daoMaster1.newSession().getVenuesModelDao();
        QueryBuilder<VenuesModel> qb = venuesModelDao.queryBuilder();
        // Every venue row, with no filter or ordering.
        return qb.list();
    }

    /**
     * 删除数据
     */
    public void deleteVenuesList() {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        VenuesModelDao venuesModelDao = daoMaster.newSession().getVenuesModelDao();
        venuesModelDao.deleteAll();
    }

    /**
     * 查询数据
     */
    public List<VenuesModel> queryVenuesListByTitle(String title) {
        DaoMaster daoMaster1 = new DaoMaster(getReadableDatabase());
        VenuesModelDao venuesModelDao = daoMaster1.newSession().getVenuesModelDao();
        QueryBuilder<VenuesModel> qb = venuesModelDao.queryBuilder();
        // Substring match: title "Arena" becomes %Arena%, which matches "Main Arena Hall"; % or _
        // in the argument act as wildcards, and a null argument puts the text null into the
        // pattern.
        qb.where(VenuesModelDao.Properties.Title.like("%" + title + "%"));
        return qb.list();
    }

    public List<VenuesModel> queryVenuesListByTitleOrAscription(String s) {
        DaoMaster daoMaster1 = new DaoMaster(getReadableDatabase());
        VenuesModelDao venuesModelDao = daoMaster1.newSession().getVenuesModelDao();
        QueryBuilder<VenuesModel> qb = venuesModelDao.queryBuilder();
        // A row qualifies when either column contains s: "Bay" matches a venue titled "Bay Court"
        // and one whose ascription contains Bay.
        qb.whereOr(VenuesModelDao.Properties.Title.like("%" + s + "%"),
                VenuesModelDao.Properties.Ascription.like("%" + s + "%"));
        return qb.list();
    }

    public List<VenuesModel> queryVenuesListByTags(String s) {
        DaoMaster daoMaster1 = new DaoMaster(getReadableDatabase());
        VenuesModelDao venuesModelDao = daoMaster1.newSession().getVenuesModelDao();
        QueryBuilder<VenuesModel> qb = venuesModelDao.queryBuilder();
        // Substring match on the stored tags text, so a short tag can also match inside a longer
        // one.
        qb.where(VenuesModelDao.Properties.Tags.like("%" + s + "%"));
        return qb.list();
    }

    public List<VenuesModel> queryVenuesListByAscriptionId(String s) {
        DaoMaster daoMaster1 = new DaoMaster(getReadableDatabase());
        VenuesModelDao venuesModelDao = daoMaster1.newSession().getVenuesModelDao();
        QueryBuilder<VenuesModel> qb = venuesModelDao.queryBuilder();
        // Exact equality, unlike the LIKE searches above.
        qb.where(VenuesModelDao.Properties.AscriptionId.eq(s));
        return qb.list();
    }
    /**
     * 查询所有场馆范围
     */
    public List<VenuesAreaModel> queryVenuesAreaList() {
        DaoMaster daoMaster1 = new DaoMaster(getReadableDatabase());
        VenuesAreaModelDao venuesAreaModelDao = daoMaster1.newSession().getVenuesAreaModelDao();
        QueryBuilder<VenuesAreaModel> qb = venuesAreaModelDao.queryBuilder();
        return qb.list();
    }

    /**
     * 根据场馆岛屿Id查询所在岛屿的所有场馆
     */
    public List<VenuesAreaModel> queryVenuesAreaList(String ascriptionId) {
        DaoMaster daoMaster1 = new DaoMaster(getReadableDatabase());
        VenuesAreaModelDao venuesAreaModelDao = daoMaster1.newSession().getVenuesAreaModelDao();
        QueryBuilder<VenuesAreaModel> qb = venuesAreaModelDao.queryBuilder();
        qb.where(VenuesAreaModelDao.Properties.AscriptionId.eq(ascriptionId))
        .orderAsc(VenuesAreaModelDao.Properties.AscriptionId);
        return qb.list();
    }

    public void insertVenuesEventList(List<VenuesEventModel> venuesModels) {
        // Same early return and single-transaction insert as the other list inserts.
        if (venuesModels == null || venuesModels.isEmpty()) return;
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VenuesEventModelDao venuesEventModelDao =
                daoMaster.newSession().getVenuesEventModelDao();
        venuesEventModelDao.insertInTx(venuesModels);
    }

    /**
     * 查询所有运动项目
     */
    public List<VenuesEventModel> queryVenuesEventList() {
        DaoMaster daoMaster1 = new DaoMaster(getReadableDatabase());
        VenuesEventModelDao venuesEventModelDao = daoMaster1.newSession().getVenuesEventModelDao();
        QueryBuilder<VenuesEventModel> qb = venuesEventModelDao.queryBuilder();
        // Events from every day, sorted ascending by StartDate.
        qb.orderAsc(VenuesEventModelDao.Properties.StartDate);
        return qb.list();
    }

    /**
     * 根据项目名称、起始时间查询赛程项目
     */
    public List<VenuesEventModel> queryVenuesEventList(String StartDate, String DisciplineName) {
        Log.e("StartDate", String.valueOf(StartDate));
        Log.e("DisciplineName", String.valueOf(DisciplineName));
        DaoMaster daoMaster1 = new DaoMaster(getReadableDatabase());
        VenuesEventModelDao venuesEventModelDao = daoMaster1.newSession().getVenuesEventModelDao();
        QueryBuilder<VenuesEventModel> qb = venuesEventModelDao.queryBuilder();
        List<VenuesEventModel> emptyList = new ArrayList<>();
        // Null or empty DisciplineName returns the new empty list without querying, so callers
        // never get null here.
        if (TextUtils.isEmpty(DisciplineName)) {
            return emptyList;
        }
        else {
            //只根据“全部”来查询，查询该天的全部比赛
            if (DisciplineName.equals("全部")) {
                // The filter uses the StartDateSelection column, so StartDate must be passed in
                // the form stored there.
                qb.where(VenuesEventModelDao.Properties.StartDateSelection.eq(StartDate))
                        .orderAsc(VenuesEventModelDao.Properties.StartDateSelection);
                return qb.list();
            }
            else {
                // Conditions passed to one where call are joined with AND: a row needs both this
                // discipline and this StartDateSelection.
                qb.where(VenuesEventModelDao.Properties.DisciplineName.eq(DisciplineName),
                        VenuesEventModelDao.Properties.StartDateSelection.eq(StartDate))
                        .orderAsc(VenuesEventModelDao.Properties.StartDateSelection);
                return qb.list();
            }
        }
    }

    /**
     * 删除所有赛程项目
     */
    public void deleteVenuesEvent() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VenuesEventModelDao venuesEventModelDao =
                daoMaster.newSession().getVenuesEventModelDao();
        // Removes every event row.
        venuesEventModelDao.deleteAll();
    }

}
