/*
 * Maps VenuesModel objects to rows of the VENUES_MODEL table for greenDAO. The static methods
 * create or drop the table. Both bindValues overloads copy fields into parameters 1 to 9 for
 * inserts and updates, and readKey and readEntity rebuild data from cursor columns offset+0 to
 * offset+8. The CREATE statement, bind indices, cursor offsets and Properties ordinals all repeat
 * one column order, so a column that is added or moved must change in all of them. The Long i_id
 * in _id is the key, while the ID text column is an ordinary required value.
 */
package com.ixlevik.myapplication.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixlevik.myapplication.model.VenuesModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VenuesModelDao extends AbstractDao<VenuesModel, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out again instead of using this
     * constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "VENUES_MODEL";

    public VenuesModelDao(DaoConfig config) {
        super(config);
    }

    public VenuesModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the rowid alias, so an insert without
        // a value gets a fresh row number; ID is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"VENUES_MODEL\" (\"_id\" INTEGER PRIMARY KEY ," +
                "\"ID\" TEXT NOT NULL ,\"ADDRESS\" TEXT,\"ASCRIPTION\" TEXT,\"ASCRIPTION_ID\" TEXT,\"COORDINATE\" TEXT," +
                "\"DESCRIBE\" TEXT,\"TAGS\" TEXT,\"TITLE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VENUES_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VenuesModel entity) {
        // A null field skips its bind, so clearing first is what sends that parameter as NULL
        // instead of leaving a value from a previous use of the statement.
        stmt.clearBindings();

        // A null i_id leaves parameter 1 unbound, so SQLite picks the row number on insert and
        // updateKeyAfterInsert writes it back.
        Long i_id = entity.getI_id();
        if (i_id != null) {
            stmt.bindLong(1, i_id);
        }
        // Bound with no null check, matching the NOT NULL column, so id must be set before insert
        // or update.
        stmt.bindString(2, entity.getId());

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        String ascription = entity.getAscription();
        if (ascription != null) {
            stmt.bindString(4, ascription);
        }

        String ascriptionId = entity.getAscriptionId();
        if (ascriptionId != null) {
            stmt.bindString(5, ascriptionId);
        }

        String coordinate = entity.getCoordinate();
        if (coordinate != null) {
            stmt.bindString(6, coordinate);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(7, describe);
        }

        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(8, tags);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VenuesModel entity) {
        // Same mapping as the DatabaseStatement overload above, for the Android SQLiteStatement
        // type; the two must stay in step.
        stmt.clearBindings();

        Long i_id = entity.getI_id();
        if (i_id != null) {
            stmt.bindLong(1, i_id);
        }
        stmt.bindString(2, entity.getId());

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        String ascription = entity.getAscription();
        if (ascription != null) {
            stmt.bindString(4, ascription);
        }

        String ascriptionId = entity.getAscriptionId();
        if (ascriptionId != null) {
            stmt.bindString(5, ascriptionId);
        }

        String coordinate = entity.getCoordinate();
        if (coordinate != null) {
            stmt.bindString(6, coordinate);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(7, describe);
        }

        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(8, tags);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 3, for example, the key is read from cursor column 3; a NULL _id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VenuesModel readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, and only id skips the isNull check because its column
        // forbids NULL; with offset 3, title comes from cursor column 11.
        VenuesModel entity = new VenuesModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // i_id
            cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ascription
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ascriptionId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // coordinate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // describe
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tags
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // title
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VenuesModel entity, int offset) {
        // Fills an existing instance in place, using the same offsets as the constructor-based
        // readEntity.
        entity.setI_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAscription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAscriptionId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoordinate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescribe(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTags(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(VenuesModel entity, long rowId) {
        // Copies the new row id into the entity, so after insert it can be updated or deleted by
        // key.
        entity.setI_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VenuesModel entity) {
        if (entity != null) {
            return entity.getI_id();
        }
        else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VenuesModel entity) {
        // Only a non-null i_id counts as a key; the id text field plays no part.
        return entity.getI_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each entry gives ordinal, Java type, field name, primary-key flag and column name. Ordinals
     * equal cursor offsets and are one less than bind indices: Title is ordinal 8, offset 8 and
     * bind index 9.
     */
    public static class Properties {
        public final static Property I_id = new Property(0, Long.class, "i_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Ascription = new Property(3, String.class, "ascription", false, "ASCRIPTION");
        public final static Property AscriptionId = new Property(4, String.class, "ascriptionId", false, "ASCRIPTION_ID");
        public final static Property Coordinate = new Property(5, String.class, "coordinate", false, "COORDINATE");
        public final static Property Describe = new Property(6, String.class, "describe", false, "DESCRIBE");
        public final static Property Tags = new Property(7, String.class, "tags", false, "TAGS");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
    }
}
