/*
 * Data class whose overriding toString prints all five strings wrapped in single quotes, unlike
 * the generated form.
 */
package my.gov.norlenix.paybills.bean

data class GiftTempBean(
    val code:String,
    val name:String,
    val wishes:String,
    val tempUrl:String,
    val tempThumbUrl:String
) {
    override fun toString(): String {
        return "GiftTempBean(code='$code', name='$name', wishes='$wishes', tempUrl='$tempUrl', tempThumbUrl='$tempThumbUrl')"
    }
}
