package my.gov.norlenix.paybills.bean

/**
 * The paging block of the gift themes reply; nothing reads its fields, so it holds none.
 */
class FAPPage
