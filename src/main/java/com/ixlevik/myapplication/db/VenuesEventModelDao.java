/*
 * Maps VenuesEventModel objects to and from the SQLite table VENUES_EVENT_MODEL for greenDAO, with
 * one INTEGER key column "_id" followed by 25 TEXT columns. createTable and dropTable manage the
 * schema, bindValues copies entity fields into a prepared statement for writes, and readKey and
 * readEntity copy a cursor row back into objects. The greenDAO base class drives these hooks and
 * calls updateKeyAfterInsert after an insert so the entity learns its new key. Four orderings must
 * stay in step: the Properties ordinals, the CREATE TABLE column order, the bind indexes (ordinal
 * + 1) and the cursor offsets (offset + ordinal). If one is shifted without the others, values
 * land in the wrong fields.
 */
package com.ixlevik.myapplication.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixlevik.myapplication.model.VenuesEventModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VENUES_EVENT_MODEL".
*/
public class VenuesEventModelDao extends AbstractDao<VenuesEventModel, Long> {

    /**
     * The same table name is also written out literally in the SQL of createTable and dropTable,
     * so a rename has to change all three places.
     */
    public static final String TABLENAME = "VENUES_EVENT_MODEL";

    /**
     * Properties of entity VenuesEventModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal is the column's position in the row, and readEntity reads it at cursor offset +
         * ordinal. This is the only property flagged as primary key, and its column is "_id"
         * rather than a name built from the property.
         */
        public final static Property I_id = new Property(0, Long.class, "i_id", true, "_id");
        /**
         * Every property from here on is a non-key String stored in a TEXT column that accepts
         * NULL. Its column name is the property name in upper snake case, and its bind index in
         * bindValues is its ordinal plus one.
         */
        public final static Property Rsc = new Property(1, String.class, "rsc", false, "RSC");
        public final static Property Sport = new Property(2, String.class, "sport", false, "SPORT");
        public final static Property SportName = new Property(3, String.class, "sportName", false, "SPORT_NAME");
        public final static Property Discipline = new Property(4, String.class, "discipline", false, "DISCIPLINE");
        public final static Property DisciplineName = new Property(5, String.class, "disciplineName", false, "DISCIPLINE_NAME");
        public final static Property Event = new Property(6, String.class, "event", false, "EVENT");
        public final static Property EventName = new Property(7, String.class, "eventName", false, "EVENT_NAME");
        public final static Property PhaseName = new Property(8, String.class, "phaseName", false, "PHASE_NAME");
        public final static Property UnitName = new Property(9, String.class, "unitName", false, "UNIT_NAME");
        public final static Property StartDate = new Property(10, String.class, "startDate", false, "START_DATE");
        public final static Property StartDateShow = new Property(11, String.class, "startDateShow", false, "START_DATE_SHOW");
        public final static Property StartDateSelection = new Property(12, String.class, "startDateSelection", false, "START_DATE_SELECTION");
        public final static Property HideStartDate = new Property(13, String.class, "hideStartDate", false, "HIDE_START_DATE");
        public final static Property ActualStartDate = new Property(14, String.class, "actualStartDate", false, "ACTUAL_START_DATE");
        public final static Property EndDate = new Property(15, String.class, "endDate", false, "END_DATE");
        public final static Property HideEndDate = new Property(16, String.class, "hideEndDate", false, "HIDE_END_DATE");
        public final static Property ActualEndDate = new Property(17, String.class, "actualEndDate", false, "ACTUAL_END_DATE");
        public final static Property Venue = new Property(18, String.class, "venue", false, "VENUE");
        public final static Property VenueName = new Property(19, String.class, "venueName", false, "VENUE_NAME");
        public final static Property Location = new Property(20, String.class, "location", false, "LOCATION");
        public final static Property LocationName = new Property(21, String.class, "locationName", false, "LOCATION_NAME");
        public final static Property Status = new Property(22, String.class, "status", false, "STATUS");
        public final static Property StatusName = new Property(23, String.class, "statusName", false, "STATUS_NAME");
        public final static Property EntryName1 = new Property(24, String.class, "entryName1", false, "ENTRY_NAME1");
        public final static Property EntryName2 = new Property(25, String.class, "entryName2", false, "ENTRY_NAME2");
    }


    /**
     * Builds the DAO from table metadata alone, with no session.
     */
    public VenuesEventModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also hands the owning DaoSession to the base class.
     */
    public VenuesEventModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space matters because the fragment is joined straight onto the quoted table
        // name. With ifNotExists false the fragment is empty, and creating a table that already
        // exists fails in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals. Because "_id" is declared
        // INTEGER PRIMARY KEY, SQLite treats it as the rowid, so an insert that leaves it NULL
        // gets the next rowid assigned automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"VENUES_EVENT_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: i_id
                "\"RSC\" TEXT," + // 1: rsc
                "\"SPORT\" TEXT," + // 2: sport
                "\"SPORT_NAME\" TEXT," + // 3: sportName
                "\"DISCIPLINE\" TEXT," + // 4: discipline
                "\"DISCIPLINE_NAME\" TEXT," + // 5: disciplineName
                "\"EVENT\" TEXT," + // 6: event
                "\"EVENT_NAME\" TEXT," + // 7: eventName
                "\"PHASE_NAME\" TEXT," + // 8: phaseName
                "\"UNIT_NAME\" TEXT," + // 9: unitName
                "\"START_DATE\" TEXT," + // 10: startDate
                "\"START_DATE_SHOW\" TEXT," + // 11: startDateShow
                "\"START_DATE_SELECTION\" TEXT," + // 12: startDateSelection
                "\"HIDE_START_DATE\" TEXT," + // 13: hideStartDate
                "\"ACTUAL_START_DATE\" TEXT," + // 14: actualStartDate
                "\"END_DATE\" TEXT," + // 15: endDate
                "\"HIDE_END_DATE\" TEXT," + // 16: hideEndDate
                "\"ACTUAL_END_DATE\" TEXT," + // 17: actualEndDate
                "\"VENUE\" TEXT," + // 18: venue
                "\"VENUE_NAME\" TEXT," + // 19: venueName
                "\"LOCATION\" TEXT," + // 20: location
                "\"LOCATION_NAME\" TEXT," + // 21: locationName
                "\"STATUS\" TEXT," + // 22: status
                "\"STATUS_NAME\" TEXT," + // 23: statusName
                "\"ENTRY_NAME1\" TEXT," + // 24: entryName1
                "\"ENTRY_NAME2\" TEXT);"); // 25: entryName2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQLite error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VENUES_EVENT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VenuesEventModel entity) {
        // Statements can be reused across entities, and null fields below are skipped rather than
        // bound. Clearing first leaves every skipped parameter as SQL NULL, so without it a value
        // from the previous entity would be written again.
        stmt.clearBindings();
 
        // An entity with no id leaves parameter 1 unbound, i.e. NULL. On insert SQLite then picks
        // the rowid itself, for example 7 if the highest existing key is 6.
        Long i_id = entity.getI_id();
        if (i_id != null) {
            stmt.bindLong(1, i_id);
        }
 
        // SQLite parameters are 1-based, so each index is the property ordinal plus one. rsc has
        // ordinal 1 and binds at 2, and the last field, entryName2, has ordinal 25 and binds at
        // 26.
        String rsc = entity.getRsc();
        if (rsc != null) {
            stmt.bindString(2, rsc);
        }
 
        String sport = entity.getSport();
        if (sport != null) {
            stmt.bindString(3, sport);
        }
 
        String sportName = entity.getSportName();
        if (sportName != null) {
            stmt.bindString(4, sportName);
        }
 
        String discipline = entity.getDiscipline();
        if (discipline != null) {
            stmt.bindString(5, discipline);
        }
 
        String disciplineName = entity.getDisciplineName();
        if (disciplineName != null) {
            stmt.bindString(6, disciplineName);
        }
 
        String event = entity.getEvent();
        if (event != null) {
            stmt.bindString(7, event);
        }
 
        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(8, eventName);
        }
 
        String phaseName = entity.getPhaseName();
        if (phaseName != null) {
            stmt.bindString(9, phaseName);
        }
 
        String unitName = entity.getUnitName();
        if (unitName != null) {
            stmt.bindString(10, unitName);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(11, startDate);
        }
 
        String startDateShow = entity.getStartDateShow();
        if (startDateShow != null) {
            stmt.bindString(12, startDateShow);
        }
 
        String startDateSelection = entity.getStartDateSelection();
        if (startDateSelection != null) {
            stmt.bindString(13, startDateSelection);
        }
 
        String hideStartDate = entity.getHideStartDate();
        if (hideStartDate != null) {
            stmt.bindString(14, hideStartDate);
        }
 
        String actualStartDate = entity.getActualStartDate();
        if (actualStartDate != null) {
            stmt.bindString(15, actualStartDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(16, endDate);
        }
 
        String hideEndDate = entity.getHideEndDate();
        if (hideEndDate != null) {
            stmt.bindString(17, hideEndDate);
        }
 
        String actualEndDate = entity.getActualEndDate();
        if (actualEndDate != null) {
            stmt.bindString(18, actualEndDate);
        }
 
        String venue = entity.getVenue();
        if (venue != null) {
            stmt.bindString(19, venue);
        }
 
        String venueName = entity.getVenueName();
        if (venueName != null) {
            stmt.bindString(20, venueName);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(21, location);
        }
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(22, locationName);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(23, status);
        }
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(24, statusName);
        }
 
        String entryName1 = entity.getEntryName1();
        if (entryName1 != null) {
            stmt.bindString(25, entryName1);
        }
 
        // Parameter 26 is the last one and matches the 26th column, ENTRY_NAME2, in the CREATE
        // TABLE statement.
        String entryName2 = entity.getEntryName2();
        if (entryName2 != null) {
            stmt.bindString(26, entryName2);
        }
    }

    /**
     * Android SQLiteStatement overload of the method above, with the same field-to-index mapping.
     * Any change to one overload must be copied to the other, or writes made through the two
     * statement types will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VenuesEventModel entity) {
        // Cleared for the same reason as in the other overload: fields that are null are not
        // bound, so stale values must be removed first.
        stmt.clearBindings();
 
        Long i_id = entity.getI_id();
        if (i_id != null) {
            stmt.bindLong(1, i_id);
        }
 
        String rsc = entity.getRsc();
        if (rsc != null) {
            stmt.bindString(2, rsc);
        }
 
        String sport = entity.getSport();
        if (sport != null) {
            stmt.bindString(3, sport);
        }
 
        String sportName = entity.getSportName();
        if (sportName != null) {
            stmt.bindString(4, sportName);
        }
 
        String discipline = entity.getDiscipline();
        if (discipline != null) {
            stmt.bindString(5, discipline);
        }
 
        String disciplineName = entity.getDisciplineName();
        if (disciplineName != null) {
            stmt.bindString(6, disciplineName);
        }
 
        String event = entity.getEvent();
        if (event != null) {
            stmt.bindString(7, event);
        }
 
        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(8, eventName);
        }
 
        String phaseName = entity.getPhaseName();
        if (phaseName != null) {
            stmt.bindString(9, phaseName);
        }
 
        String unitName = entity.getUnitName();
        if (unitName != null) {
            stmt.bindString(10, unitName);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(11, startDate);
        }
 
        String startDateShow = entity.getStartDateShow();
        if (startDateShow != null) {
            stmt.bindString(12, startDateShow);
        }
 
        String startDateSelection = entity.getStartDateSelection();
        if (startDateSelection != null) {
            stmt.bindString(13, startDateSelection);
        }
 
        String hideStartDate = entity.getHideStartDate();
        if (hideStartDate != null) {
            stmt.bindString(14, hideStartDate);
        }
 
        String actualStartDate = entity.getActualStartDate();
        if (actualStartDate != null) {
            stmt.bindString(15, actualStartDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(16, endDate);
        }
 
        String hideEndDate = entity.getHideEndDate();
        if (hideEndDate != null) {
            stmt.bindString(17, hideEndDate);
        }
 
        String actualEndDate = entity.getActualEndDate();
        if (actualEndDate != null) {
            stmt.bindString(18, actualEndDate);
        }
 
        String venue = entity.getVenue();
        if (venue != null) {
            stmt.bindString(19, venue);
        }
 
        String venueName = entity.getVenueName();
        if (venueName != null) {
            stmt.bindString(20, venueName);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(21, location);
        }
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(22, locationName);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(23, status);
        }
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(24, statusName);
        }
 
        String entryName1 = entity.getEntryName1();
        if (entryName1 != null) {
            stmt.bindString(25, entryName1);
        }
 
        String entryName2 = entity.getEntryName2();
        if (entryName2 != null) {
            stmt.bindString(26, entryName2);
        }
    }

    /**
     * The offset is where this entity's columns begin in the cursor row. It is 0 for a plain
     * select, but it can be larger when other columns come first, e.g. with offset 5 the key is
     * read from column 5. A NULL key comes back as null instead of a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VenuesEventModel readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally, so their order must match the VenuesEventModel
        // constructor parameters as well as the column ordinals. Each isNull check turns SQL NULL
        // into Java null, so an empty column is not read as whatever getLong or getString return
        // for NULL.
        VenuesEventModel entity = new VenuesEventModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // i_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rsc
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sport
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sportName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // discipline
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // disciplineName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // event
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // eventName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // phaseName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // unitName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // startDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // startDateShow
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // startDateSelection
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // hideStartDate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // actualStartDate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // endDate
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // hideEndDate
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // actualEndDate
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // venue
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // venueName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // location
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // locationName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // status
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // statusName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // entryName1
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // entryName2
        );
        // A new object is returned on each call; any reuse or caching of instances is left to the
        // base class.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VenuesEventModel entity, int offset) {
        // Refills an existing object from the row. Every field is assigned, including nulls, so a
        // refreshed entity keeps no earlier values for columns that are now NULL. The offsets are
        // the same ones the constructor-based readEntity uses.
        entity.setI_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRsc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSport(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSportName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDiscipline(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDisciplineName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEvent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEventName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhaseName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUnitName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStartDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStartDateShow(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStartDateSelection(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHideStartDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setActualStartDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEndDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHideEndDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setActualEndDate(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVenue(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVenueName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLocation(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLocationName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setStatus(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setStatusName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setEntryName1(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setEntryName2(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VenuesEventModel entity, long rowId) {
        // Since "_id" is the rowid alias, the rowId returned by the insert is the new key itself.
        // Storing it in the entity lets later updates and deletes find the same row.
        entity.setI_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VenuesEventModel entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet and
        // has no id.
        if(entity != null) {
            return entity.getI_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VenuesEventModel entity) {
        // Unlike getKey, this reads the entity without a null check, so callers must pass a
        // non-null entity. It is true only once an id has been set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getI_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the greenDAO base class that entity objects may be changed in
        // place, for example when rows are re-read into existing instances through the
        // three-argument readEntity.
        return true;
    }
    
}
