/*
 * Stores one calendar event in Realm and passes it between Android components as a Parcelable. The
 * response constructor copies the network event and wraps its nested location and module in their
 * own Realm types. Equality and hashing use the server id plus the module id, not the Realm
 * primary key. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, and only the module id crosses the parcel, not the module object.
 */
package com.calrizo.calrizo.data.realmmodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calrizo.calrizo.network.models.ScheduleEventResponse;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class ScheduleEventDb extends RealmObject implements Parcelable {
    @PrimaryKey
    private int id;
    private int serverId;
    private int moduleId;
    private String name;
    private String description;
    private EventLocationDb location;
    private Date startDate;
    private Date endDate;
    private boolean isAllDay;
    private ModuleDb module;

    public ScheduleEventDb() {
    }

    /**
     * The response id fills both the Realm primary key and serverId, so the two start equal for
     * every event built here.
     */
    public ScheduleEventDb(ScheduleEventResponse response) {
        setId(response.getId());
        setServerId(response.getId());
        setName(response.getName());
        setDescription(response.getDescription());
        // Only a non-null response location is wrapped, so a missing location stays null and
        // getLocationName falls back to an empty string.
        setLocation(response.getLocation() == null ? null : new EventLocationDb(response.getLocation()));
        setStartDate(response.getStartDate());
        setEndDate(response.getEndDate());
        setAllDay(response.isAllDay());
        // With no module in the response, moduleId gets the value -1, so equals and hashCode still
        // have an int to compare.
        if (response.getModuleResponse() == null) {
            setModule(null);
            setModuleId(-1);
        } else {
            setModule(new ModuleDb(response.getModuleResponse()));
            // The module id is read back from the freshly built ModuleDb, so the two always agree
            // after this constructor.
            setModuleId(getModule().getId());
        }
    }

    @Override
    public boolean equals(Object o) {
        // Two events are equal when both serverId and moduleId match, even if their Realm ids
        // differ; the same server id under two modules gives two distinct events.
        if (!(o instanceof ScheduleEventDb)) return false;
        ScheduleEventDb scheduleEventDb = (ScheduleEventDb)o;
        return scheduleEventDb.getServerId() == getServerId()
                && scheduleEventDb.getModuleId() == getModuleId();
    }

    // Method for Parcelable

    protected ScheduleEventDb(Parcel in) {
        // Reads id, name, description, location, start, end, all-day flag, moduleId, serverId,
        // which is the write order. The module field is not restored, so getModule returns null on
        // an unparceled copy.
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        location = in.readParcelable(EventLocationDb.class.getClassLoader());
        startDate = (Date) in.readSerializable();
        endDate = (Date) in.readSerializable();
        // The all-day flag travels as a byte: 1 for true, 0 for false, and any non-zero byte reads
        // back as true.
        isAllDay = in.readByte() != 0;
        moduleId = in.readInt();
        serverId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeParcelable(location, flags);
        dest.writeSerializable(startDate);
        dest.writeSerializable(endDate);
        dest.writeByte((byte) (isAllDay ? 1 : 0));
        dest.writeInt(moduleId);
        dest.writeInt(serverId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduleEventDb> CREATOR = new Creator<ScheduleEventDb>() {
        @Override
        public ScheduleEventDb createFromParcel(Parcel in) {
            return new ScheduleEventDb(in);
        }

        @Override
        public ScheduleEventDb[] newArray(int size) {
            return new ScheduleEventDb[size];
        }
    };

    // Getters
    public int getId() {
        return id;
    }

    public int getServerId() {
        return serverId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLocationName() {
        // Never returns null: a missing location or an empty location name both yield "".
        return location != null && !TextUtils.isEmpty(location.getName()) ? location.getName() : "";
    }

    public EventLocationDb getLocation() {
        return location;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public boolean isAllDay() {
        return isAllDay;
    }

    public ModuleDb getModule() {
        return module;
    }

    public int getModuleId() {
        return moduleId;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal events hash alike; for
        // example serverId 5 and moduleId 2 give 5 * 31 + 2 = 157.
        return getServerId() * 31 + getModuleId();
    }

    // Setters
    public void setId(int id) {
        this.id = id;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocation(EventLocationDb location) {
        this.location = location;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setAllDay(boolean allDay) {
        isAllDay = allDay;
    }

    public void setModule(ModuleDb module) {
        this.module = module;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
