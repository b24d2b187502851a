/*
 * Participant subtype that adds programme, company, industry, job, office and completion year to a
 * user record, and can travel through a Parcel. The detailed constructor builds a UserDb from the
 * contact fields and hands it to Participant. The UserDb constructor leaves the six extra fields
 * null. Parceling writes the superclass state first, then the six strings, and the private Parcel
 * constructor reads them back in that same order.
 */
package com.calrizo.calrizo.data.realmmodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calrizo.calrizo.ui.utils.DateUtils;

public class CommunityMember extends Participant {

    private String programme;
    private String company;
    private String industry;
    private String job;
    private String office;
    private String completionYear;

    public static final Parcelable.Creator<CommunityMember> CREATOR = new Parcelable.Creator<CommunityMember>() {
        @Override
        public CommunityMember createFromParcel(Parcel source) {
            return new CommunityMember(source);
        }

        @Override
        public CommunityMember[] newArray(int size) {
            return new CommunityMember[size];
        }
    };

    public CommunityMember() {
    }


    /**
     * Parameters put job before industry, unlike the field order, so call sites that swap the two
     * arguments mix them up without any error.
     */
    public CommunityMember(int id, String name, String email, String mobile, String profileUrl, String programme, String company, String job,
                           String industry, String office, String completionYear) {
        super(setUser(id, name, profileUrl, email, mobile));
        this.programme = programme;
        this.company = company;
        this.industry = industry;
        this.job = job;
        this.office = office;
        this.completionYear = completionYear;
    }

    /**
     * The whole name goes into the first name and the last name is set empty, so no splitting of
     * the name is attempted.
     */
    private static UserDb setUser(int id, String name, String profileUrl, String email, String mobile) {
        UserDb assignedUser = new UserDb();
        assignedUser.setId(id);
        assignedUser.setFirstName(name);
        assignedUser.setLastName("");
        assignedUser.setProfileUrl(profileUrl);
        assignedUser.setEmail(email);
        assignedUser.setPhone(mobile);
        return assignedUser;
    }

    public CommunityMember(UserDb user) {
        super(user);
    }

    public String getIndustry() {
        return industry;
    }

    public String getProgramme() {
        return programme;
    }

    public String getCompany() {
        return company;
    }

    public String getJob() {
        return job;
    }

    public String getOffice() {
        return office;
    }

    public String getCompletionYear() {
        // Null or empty gives an empty string; any other value is passed to DateUtils.getYear.
        if(TextUtils.isEmpty(completionYear))return "";
        return DateUtils.getYear(completionYear);
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order programme, company, job, industry, office, completionYear must match the reads
        // in the Parcel constructor, because Parcel reads are positional.
        dest.writeString(this.programme);
        dest.writeString(this.company);
        dest.writeString(this.job);
        dest.writeString(this.industry);
        dest.writeString(this.office);
        dest.writeString(this.completionYear);
    }

    private CommunityMember(Parcel in) {
        // The superclass must consume its own data first so the read position lands on the first
        // subclass string.
        super(in);
        this.programme = in.readString();
        this.company = in.readString();
        this.job = in.readString();
        this.industry = in.readString();
        this.office = in.readString();
        this.completionYear = in.readString();
    }
}
