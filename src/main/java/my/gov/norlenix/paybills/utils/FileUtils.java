package my.gov.norlenix.paybills.utils;

/**
 * Has no members; it serves only as a named holder.
 */
public class FileUtils {
}
