/*
 * Records the outcome of a CDCVM check: a success flag, the CVMType used and the
 * CVMVerifyingEntity that performed it. The constructor sets all three, and the setters can
 * replace each one later, so the object is mutable.
 */
package com.valdenix.hcesdk.api;

/**
 * Object holds result of CDCVM verification
 */
public class CDCVMResult {

    /**
     * The three fields are never checked against each other, so a combination such as verified
     * true with NO_CVM_APPLIED is stored as given.
     */
    private boolean verified;
    private CVMType cvmType;
    private CVMVerifyingEntity cvmVerifyingEntity;

    public CDCVMResult(boolean verified, CVMType cvmType, CVMVerifyingEntity cvmVerifyingEntity) {
        this.verified = verified;
        this.cvmType = cvmType;
        this.cvmVerifyingEntity = cvmVerifyingEntity;
    }

    public CVMType getCvmType() {
        return cvmType;
    }

    public CVMVerifyingEntity getCvmVerifyingEntity() {
        return cvmVerifyingEntity;
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * Set CVM type
     *
     * @param cvmType
     */
    public void setCvmType(CVMType cvmType) {
        this.cvmType = cvmType;
    }

    /**
     * Set CVMVerifyingEntity
     *
     * @param cvmVerifyingEntity
     */
    public void setCvmVerifyingEntity(CVMVerifyingEntity cvmVerifyingEntity) {
        this.cvmVerifyingEntity = cvmVerifyingEntity;
    }

    /**
     * Set Is verification successful?
     *
     * @param verified
     */
    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
