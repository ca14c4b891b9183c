/*
 * Response envelope with status fields and a ResData that holds a list of contact entries. Each
 * entry derives a display name (the alias, or the nickname when the alias is a single space), an
 * index letter for that name, and a natural ordering. Names that parse as integers once every '*'
 * is removed sort after all other names and by value among themselves. Other names compare by the
 * key from LocationCipherImpl.toSortKey, ignoring case, and the first character of that key,
 * upper-cased, is the index letter.
 */
package my.gov.cn.rrtx.bean;

import com.valdenix.hcesdk.util.LocationCipherImpl;

import java.util.List;

public class Contacts {

    private String BsnCode;
    private String ResMsg;
    private String ResStatus;
    private String ResTime;
    private String ResCode;
    private ResDataBean ResData;
    private String FlowNo;

    public String getBsnCode() {
        return BsnCode;
    }

    public String getFlowNo() {
        return FlowNo;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment still targets the
     * field.
     */
    public void setFlowNo(String flowNo) {
        FlowNo = flowNo;
    }

    public void setBsnCode(String BsnCode) {
        this.BsnCode = BsnCode;
    }

    public String getResMsg() {
        return ResMsg;
    }

    public void setResMsg(String ResMsg) {
        this.ResMsg = ResMsg;
    }

    public String getResStatus() {
        return ResStatus;
    }

    public void setResStatus(String ResStatus) {
        this.ResStatus = ResStatus;
    }

    public String getResTime() {
        return ResTime;
    }

    public void setResTime(String ResTime) {
        this.ResTime = ResTime;
    }

    public String getResCode() {
        return ResCode;
    }

    public void setResCode(String ResCode) {
        this.ResCode = ResCode;
    }

    public ResDataBean getResData() {
        return ResData;
    }

    public void setResData(ResDataBean ResData) {
        this.ResData = ResData;
    }

    public static class ResDataBean {

        /**
         * Stays null until set; the getter hands back the stored list itself, so sorting it in
         * place changes this object's list.
         */
        private List<ContactsInfListBean> contactsInfList;

        public List<ContactsInfListBean> getContactsInfList() {
            return contactsInfList;
        }

        public void setContactsInfList(List<ContactsInfListBean> contactsInfList) {
            this.contactsInfList = contactsInfList;
        }

        public static class ContactsInfListBean implements Comparable<ContactsInfListBean> {

            private String status;
            private String cstNo;
            private String accLevel;
            private String recMobile;
            private String recAcc;
            private String recNickName;
            private String recName;
            private String alias;
            private String createdate;
            private String checkStatus;
            private String modifydate;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCstNo() {
                return cstNo;
            }

            public void setCstNo(String cstNo) {
                this.cstNo = cstNo;
            }

            public String getAccLevel() {
                return accLevel;
            }

            public void setAccLevel(String accLevel) {
                this.accLevel = accLevel;
            }

            public String getRecMobile() {
                return recMobile;
            }

            public void setRecMobile(String recMobile) {
                this.recMobile = recMobile;
            }

            public String getRecAcc() {
                return recAcc;
            }

            public void setRecAcc(String recAcc) {
                this.recAcc = recAcc;
            }

            public String getRecNickName() {
                return recNickName;
            }

            public void setRecNickName(String recNickName) {
                this.recNickName = recNickName;
            }

            public String getRecName() {
                return recName;
            }

            public void setRecName(String recName) {
                this.recName = recName;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getCheckStatus() {
                return checkStatus;
            }

            public void setCheckStatus(String checkStatus) {
                this.checkStatus = checkStatus;
            }

            public String getModifydate() {
                return modifydate;
            }

            public void setModifydate(String modifydate) {
                this.modifydate = modifydate;
            }

            public String getShowNameFirstLetter() {
                // Numeric display names all share the "#" index; for others the sort key must be
                // non-empty for substring(0, 1) to succeed.
                if (isIntByString(getShowName())) return "#";
                return LocationCipherImpl.toSortKey(getShowName(), null).substring(0, 1).toUpperCase();
            }

            public String getShowName() {
                // Only an alias of exactly one space falls back to the nickname; an empty or null
                // alias is returned as it is.
                if (" ".equals(alias)) {
                    return recNickName;
                } else {
                    return alias;
                }
            }

            /**
             * Every '*' is removed and outer whitespace trimmed before parsing: "1**3 " gives 13
             * and true, "12a" gives false, and a null string throws inside the try and gives
             * false, as does a value outside int range.
             */
            public boolean isIntByString(String str) {
                try {
                    Integer.parseInt(str.replace("*", "").trim());
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public int compareTo(ContactsInfListBean o) {
                String showName = this.getShowName();
                String otherName = o.getShowName();
                boolean intByString = isIntByString(showName);
                boolean otherIntByString = isIntByString(otherName);
                // Both numeric compare by parsed value: "*12" against "3" gives 12 - 3 = 9, so "3"
                // sorts first.
                if (intByString && otherIntByString) {
                    int i = Integer.parseInt(showName.replace("*", "").trim());
                    int i1 = Integer.parseInt(otherName.replace("*", "").trim());
                    return i - i1;
                } else if (!intByString && otherIntByString) {
                    // A non-numeric name always sorts before a numeric one, and the next branch is
                    // its mirror.
                    return -1;
                } else if (intByString && !otherIntByString) {
                    return +1;
                } else {
                    // Both non-numeric fall back to the sort keys, compared ignoring case, the
                    // same keys that give the index letter.
                    String key = LocationCipherImpl.toSortKey(showName, null);
                    String otherKey = LocationCipherImpl.toSortKey(otherName, null);
                    return key.compareToIgnoreCase(otherKey);
                }
            }
        }
    }
}
