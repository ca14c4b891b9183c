/*
 * Holds a key and a list of ReceiverVipDesBean entries. Each entry can be written into and rebuilt
 * from an Android Parcel, while the outer holder itself is not Parcelable. Writing and reading
 * walk the five string fields in one fixed order, and that order is the contract between the two
 * sides.
 */
package my.gov.norlenix.paybills.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReceiverVipCarBean {

    /**
     * Exposed as the property list through getList and setList. The reference is kept as given,
     * and null is returned until it is set.
     */
    private List<ReceiverVipDesBean> mlist;
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<ReceiverVipDesBean> getList() {
        return mlist;
    }

    public void setList(List<ReceiverVipDesBean> list) {
        this.mlist = list;
    }


    public static class ReceiverVipDesBean implements Parcelable {

        private String membershipNo;
        private String cstname;
        private String cstno;
        private String logoUrl;
        private String cardUrl;


        public ReceiverVipDesBean(){}

        /**
         * Must read the strings in exactly the order writeToParcel writes them: membershipNo,
         * cstname, cstno, logoUrl, cardUrl. Adding or reordering a field on one side only would
         * shift every later value into the wrong field.
         */
        public ReceiverVipDesBean(Parcel in) {
            membershipNo = in.readString();
            cstname = in.readString();
            cstno = in.readString();
            logoUrl = in.readString();
            cardUrl = in.readString();
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild entries, and arrays of
         * them, from a Parcel.
         */
        public static final Creator<ReceiverVipDesBean> CREATOR = new Creator<ReceiverVipDesBean>() {
            @Override
            public ReceiverVipDesBean createFromParcel(Parcel in) {
                return new ReceiverVipDesBean(in);
            }

            @Override
            public ReceiverVipDesBean[] newArray(int size) {
                return new ReceiverVipDesBean[size];
            }
        };

        public String getCardUrl() {
            return cardUrl;
        }

        public void setCardUrl(String cardUrl) {
            this.cardUrl = cardUrl;
        }

        public String getCstname() {
            return cstname;
        }

        public void setCstname(String cstname) {
            this.cstname = cstname;
        }

        public String getCstno() {
            return cstno;
        }

        public void setCstno(String cstno) {
            this.cstno = cstno;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getMembershipNo() {
            return membershipNo;
        }

        public void setMembershipNo(String membershipNo) {
            this.membershipNo = membershipNo;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors or other special objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(membershipNo);
            dest.writeString(cstname);
            dest.writeString(cstno);
            dest.writeString(logoUrl);
            dest.writeString(cardUrl);
        }
    }
}
