/*
 * Holds a list of purpose entries, each pairing a description with an id.
 */
package my.gov.norlenix.paybills.bean;

import java.util.List;

public class SnapshotBean {

    private List<SnapshotListBean> purposeList;

    public List<SnapshotListBean> getPurposeList() {
        return purposeList;
    }

    public void setPurposeList(List<SnapshotListBean> purposeList) {
        this.purposeList = purposeList;
    }

    public static class SnapshotListBean {
        private String purposeDesc;
        private String purposeId;

        /**
         * This is the only constructor and it takes both values, so code that creates entries
         * reflectively without arguments cannot build one. Either value may be null, since nothing
         * is checked.
         */
        public SnapshotListBean(String purposeDesc,String purposeId){
            this.purposeDesc = purposeDesc;
            this.purposeId = purposeId;
        }

        public String getPurposeDesc() {
            return purposeDesc;
        }

        public void setPurposeDesc(String purposeDesc) {
            this.purposeDesc = purposeDesc;
        }

        public String getPurposeId() {
            return purposeId;
        }

        public void setPurposeId(String purposeId) {
            this.purposeId = purposeId;
        }
    }
}
