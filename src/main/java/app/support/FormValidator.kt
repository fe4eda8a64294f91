/*
 * Validates form fields against rule strings and suggests a corrected email address. collectErrors
 * walks each view's '|'-separated rules and gathers Portuguese messages per EditText. It can focus
 * one failing view and show the joined messages on each failing field, then returns one
 * view/message pair per failing field. buildCorrectedEmail reads the registered EditText and
 * cleans the part before '@' with sanitizeLocalPart. It repairs the domain with correctDomain,
 * which tries the typo tables first and then suggestCorrection's one-edit matching against known
 * providers and top-level domains. The three constructor flags switch error display, skipping of
 * fields that are not fully visible, and focusing.
 */
package app.support

import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.EditText
import app.analytics.appendToListMap
import app.analytics.appendToTextMap
import app.analytics.isFullyVisible
import app.analytics.parseCurrencyBr
import app.analytics.removeAccents
import app.analytics.setErrorOnEditText
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

/**
 * viewValidations maps each view to its rules joined by '|', for example "required|min:3". The
 * flags default to showing errors, skipping fields that are not fully visible, and focusing a
 * failing field.
 */
class FormValidator(
    val viewValidations: HashMap<View, CharSequence>,
    private val showErrors: Boolean = true,
    private val skipUnlessRequired: Boolean = true,
    private val focusFirstError: Boolean = true
) {
    /**
     * Builds the map from pairs; if the same view appears twice, the later pair's rules replace
     * the earlier ones.
     */
    constructor(fields: List<Pair<View, CharSequence>>) : this(hashMapOf(*fields.toTypedArray()))

    companion object {
        const val NAME_PATTERN = "(?m)^\\s*\\S+[\\s\\S]*\$"
        const val PHONE_PATTERN = "(^\\+\\d+)?[0-9\\s()-]*"

        val emailProviders = arrayListOf("gmail", "hotmail", "outlook", "yahoo", "icloud", "protonmail", "zoho", "uol", "terra", "prefeitura")
        val topLevelDomains = arrayListOf("com", "edu", "org", "net", "ong", "ind", "art")
        val maxLength = 8

        // Exact misspellings of the provider label, the first label after '@'. correctDomain
        // checks this table before trying suggestCorrection, so these need not be one edit away,
        // e.g. "gma" becomes "gmail".
        val emailTypos = mapOf(
            "gemail" to "gmail",
            "gamil" to "gmail",
            "gmaiil" to "gmail",
            "gmaill" to "gmail",
            "mgail" to "gmail",
            "gmal" to "gmail",
            "gma" to "gmail",
            "gmau" to "gmail",
            "gamil" to "gmail",
            "hotmial" to "hotmail",
            "htomail" to "hotmail",
            "homail" to "hotmail",
            "htmail" to "hotmail",
            "hotamail" to "hotmail",
            "gotmail" to "hotmail",

            "outlok" to "outlook",
            "uotlook" to "outlook",
            "oulook" to "outlook",

            "yaho" to "yahoo",
            "yahooo" to "yahoo",
            "yhoo" to "yahoo"
        )

        // Exact misspellings of the labels after the provider. "combr" maps to "com.br", so once
        // joined the domain gains one more dot-separated part.
        val domainTypos = mapOf(
            "cm" to "com",
            "cmo" to "com",
            "moc" to "com",
            "ckm" to "com",
            "combr" to "com.br",
            "coma" to "com",
            "b" to "br",
            "rb" to "br"
        )
    }





    /**
     * Returns str1 with the part that is one edit away from str2 replaced by str2, or "" when
     * equal or no edit fits. Per position i it tries a missing letter, a changed letter, an extra
     * letter, then a swap with i-1. str2 is used as a regex, so it must hold no metacharacters.
     * Example: "gmal" vs "gmail" at i=3 drops 'i', "gmal" matches, result "gmail". The match must
     * cover all of str1, so "xgmal" gives "".
     */
    private fun suggestCorrection(str1: String, str2: String): String {
        if (str1 == str2) return ""
        val lengthStr2 = str2.length

        for (i in 0 until lengthStr2) {
            // missing letters
            val prefix = str2.substring(0, i)
            val suffix = str2.substring(i)

            // Remove a letra atual de str2
            var modifiedStr2 = prefix + suffix.substring(1)
            // Letter i of str2 is dropped, so this matches when str1 lacks exactly that letter;
            // replacing the full match yields str2.
            var temPadrao = Regex(modifiedStr2)
            var match = temPadrao.matches(str1)

            if (match) {
                return temPadrao.replace(str1, str2)
            }

            // Continua testando o padrão admitindo um ponto vindo de str1
            modifiedStr2 = prefix + "." + suffix.substring(1)
            temPadrao = Regex(modifiedStr2)
            match = temPadrao.matches(str1)

            if (match) {
                return temPadrao.replace(str1, str2)
            }

            // Continua testando o padrão admitindo um "." faltando vindo de str1
            val modifiedStr1 = prefix + "." + suffix

            temPadrao = Regex(modifiedStr1)
            match = temPadrao.matches(str1)

            if (match) {
                return temPadrao.replace(str1, str2)
            }

            // The swap is checked by plain equality: "gmial" vs "gmail" at i=3 builds "gm" + 'i' +
            // 'a' + "l" = "gmial", which equals str1, so the result is "gmail".
            if (i > 0) {
                // swapped letters
                // i.e gmial
                val padrao = arrayOf(
                    str2.substring(0, i - 1),
                    str2[i],      // current letter
                    str2[i - 1],  // swapped letter
                    str2.substring(i + 1)
                ).joinToString("")

                if (str1 == padrao) {
                    return str1.replace(padrao, str2)
                }

            }
        }

        return ""
    }

    fun addRules(view: View, rules: String) {
        viewValidations.appendToTextMap(view, rules)
    }

    private fun sanitizeLocalPart(localPart: String): String {
        // Steps run in order: whitespace and leading/trailing non-word characters go before commas
        // become dots. So " ana,,silva. " becomes "ana,,silva", then "ana..silva", then
        // "ana.silva".
        val sanitizedLocal = localPart
            .removeAccents()
            .replace("""\s""".toRegex(), "")
            .replace("""^[^\w]+""".toRegex(), "")
            .replace("""[^\w]+$""".toRegex(), "")
            .replace(",", ".")  // troca vírgulas por pontos
            .replace("""[^\w\.@\-_]+""".toRegex(), "") // remove caracteres indesejados
            .replace("""\.+""".toRegex(), ".") // remove pontos repetidos
        return sanitizedLocal
    }

    private fun correctDomain(domainPart: String): String {
        // The domain gets the same cleaning as the local part before it is split. Label 0 is
        // treated as the provider and every later label as a top-level domain. Example: "gmial.cm"
        // becomes ["gmial", "cm"]; "gmial" is fixed to "gmail" by the swap rule and "cm" to "com"
        // by domainTypos, giving "gmail.com".
        val domainParts = sanitizeLocalPart(domainPart).split(".").toMutableList()

        for (i in domainParts.indices) {
            if (i == 0) {  // Provedor
                if (  domainParts[i] in emailProviders ) {
                    continue
                }
                if (emailTypos.containsKey(domainParts[i])) {
                    domainParts[i] = emailTypos.getValue(domainParts[i])
                    continue
                }

                // Providers are tried in list order, and the first one with a non-empty suggestion
                // wins.
                for (provider in emailProviders) {
                    val correction = suggestCorrection(domainParts[i], provider)
                    if (correction.isNotEmpty()) {
                        domainParts[i] = correction
                        break
                    }
                }
            } else {  // Domínio de alto nível
                if (domainParts[i] in topLevelDomains) {
                    continue
                }
                if (domainTypos.containsKey(domainParts[i])) {
                    domainParts[i] = domainTypos.getValue(domainParts[i])
                    continue
                }

                // Labels of one or two characters that are not in the tables stay unchanged, so
                // "br" is kept. Longer ones are fuzzy-matched, e.g. "cok" becomes "com" through
                // the changed-letter case.
                if (domainParts[i].length > 2 ) {
                    for (tld in topLevelDomains) {
                        val correction = suggestCorrection(domainParts[i], tld)

                        if (correction.isNotEmpty()) {
                            domainParts[i] = correction
                            break
                        }
                    }
                }
            }
        }

        return domainParts.joinToString(".")
    }

    fun buildCorrectedEmail(): String {
        // The email field is taken as the first key of viewValidations, so this expects that map
        // to hold the email EditText; with several entries, HashMap order decides which view is
        // read.
        val email = viewValidations.keys.firstOrNull() as EditText

        val emailStr = email.text.toString()

        /**
         * 1. Recupera a view de email separando em duas partes:
         * A- email antes do @ -> sanitiza
         *      - substituir vírgulas por pontos
         *      - substituir quantidade de pontos seguidos por 1 ponto
         *      - remover caracteres especiais
         *      - remover espaços
         * B- email depois do @ -> suggestion de correção
         * 2. Concatenar lado A com regras do grupo B num novo email
         */
        val emailLocalPart: String
        val emailDomainPart: String

        var correctedEmail: String

        try {
            emailLocalPart = emailStr.let { it.split("@")[0] }
            // Without '@', index 1 is out of range and the catch returns "ERROR". With several
            // '@', only the text between the first and second is used as the domain.
            emailDomainPart = emailStr.split("@")[1]

            val sanitizedLocal = sanitizeLocalPart(emailLocalPart)

            val sanitizedDomain = correctDomain(emailDomainPart)

            correctedEmail = "$sanitizedLocal@$sanitizedDomain"
        } catch ( e: Exception ){
            e.printStackTrace()
            correctedEmail = "ERROR"
        }

        return correctedEmail
    }

    fun collectErrors(): List<Pair<View, String>> {
        val errorsCollector: HashMap<View, ArrayList<String>> = HashMap()

        for ( ( view, rulesConcatenated ) in viewValidations) {
            // Each rule is matched independently, so unknown rule names are silently ignored and
            // one field can collect several messages.
            val rules = rulesConcatenated.split("|")

            if ( view !is EditText) {
                continue
            }

            // When skipUnlessRequired is true, a field that is not fully on screen is skipped for
            // all its rules, including "required".
            if ( !view.isFullyVisible() && skipUnlessRequired ){
                continue
            }

            for (rule in rules) {

                if ( rule == "required" && TextUtils.isEmpty(view.text) ) {
                    errorsCollector.appendToListMap(view, "Campo obrigatório" )
                }

                if ( rule == "email" ) {
                    val emailStr = view.text.toString()

                    // Platform email pattern check. On failure, a special-character message may be
                    // added, then either the accent message or the generic "invalid email"
                    // message.
                    val isValidEmail = Patterns.EMAIL_ADDRESS.matcher(emailStr).matches()

                    if (!isValidEmail) {

                        if ( Regex(".*[^\\w\\.@\\-_]+.*").containsMatchIn(emailStr) ) {
                            errorsCollector.appendToListMap(view,
                                "Email não pode conter caracteres especiais"
                            )
                        }
                        if ( Regex(".*[À-ÖØ-öø-ÿ].*").containsMatchIn(emailStr) ) {
                            errorsCollector.appendToListMap(view, "Email não pode conter acentuação" )
                        } else {
                            errorsCollector.appendToListMap(view, "Email inválido")
                        }
                    }
                }

                if ( rule == "date" ) {
                    try {
                        // Non-lenient parsing rejects impossible dates. A parsed date after the
                        // current moment is also rejected, while today's date (midnight) passes.
                        val sdf: DateFormat = SimpleDateFormat( "dd/MM/yyyy" )

                        sdf.isLenient = false // Para evitar datas como 31/02/2000
                        val date = sdf.parse( view.text.toString() )

                        if (date.after( Date() ) ) {
                            errorsCollector.appendToListMap(view, "Data inválida" )
                        }
                    } catch (e: ParseException) {
                        errorsCollector.appendToListMap(view, "Data inválida" )
                    }
                }

                if (rule == "name") {
                    try {
                        val formattedName = view.text.toString().filter { it.isLetter() }

                        if (formattedName.isEmpty()) {
                            errorsCollector.appendToListMap(view, "Nome precisa conter letras" )
                        }

                        val professionalTerms = ArrayList<String>()
                        // Terms come from the remote config key "professional_terms" as a
                        // comma-separated list, with accents stripped. Each space-separated part
                        // of the name is tested with a case-sensitive contains.
                        val termsString = FirebaseRemoteConfig.getInstance().getString("professional_terms")

                        termsString
                            .split(",")
                            .forEach {
                                val nmlizdTerm = it.removeAccents()
                                professionalTerms.add(nmlizdTerm)
                            }
                        val nameParts = view.text.toString().split(" ")

                        for (part in nameParts) {
                            for (term in professionalTerms) {
                                // On a hit, put replaces every message already collected for this
                                // view with the single professional-term message.
                                if (part.removeAccents().contains(term)) {
                                    // Nome inválido encontrado
                                    errorsCollector.put(view, arrayListOf("Nome de aluno inválido por uso de termo profissional"))
                                }
                            }
                        }
                    } catch ( e: Exception ) {
                        e.printStackTrace()
                    }
                }

                // maior caso especial
                if ( Pattern.compile("regex:.*?").matcher( rule ).matches() ) {
                    // Only the text between the first and second ':' is used as the pattern, and
                    // the rule string was already split on '|'. So a pattern can hold neither
                    // character. matches() requires the whole text to fit.
                    if ( !Pattern.compile( rule.split(":")[1] ).matcher( view.text ).matches() ) {
                        errorsCollector.appendToListMap(view, "Formato inválido" )
                    }
                }

                if ( Pattern.compile("min:\\d+").matcher( rule ).matches() ) {
                    val numberOfChars = rule.split(":")[1].toInt()

                    // length() counts characters, e.g. "min:3" with "ab" adds "No mínimo 3
                    // caractere(s)".
                    if ( view.length() < numberOfChars ) {
                        errorsCollector.appendToListMap(view, "No mínimo ${numberOfChars} caractere(s)" )
                    }
                }

                if ( Pattern.compile("max:\\d+").matcher( rule ).matches() ) {
                    val numberOfChars = rule.split(":")[1].toInt()

                    if ( view.length() > numberOfChars ) {
                        errorsCollector.appendToListMap(view, "No máximo ${numberOfChars} caractere(s)" )
                    }
                }

                if ( Pattern.compile("gt:\\d+").matcher( rule ).matches() ) {
                    val limit = rule.split(":")[1].toDouble()

                        // The limit is parsed as Double, so "gt:0" reports "maior que 0.0". A
                        // value equal to the limit fails gt.
                        if ( view.text.toString().parseCurrencyBr() <= limit ) {
                        errorsCollector.appendToListMap(view, "O valor deve ser maior que ${limit}" )
                    }
                }

                if ( Pattern.compile("lt:\\d+").matcher( rule ).matches() ) {
                    val limit = rule.split(":")[1].toDouble()

                    // Here a value equal to the limit passes; only values above it fail.
                    if ( view.text.toString().parseCurrencyBr() > limit ) {
                        errorsCollector.appendToListMap(view, "O valor deve ser menor que ${limit}" )
                    }
                }
            }
        }

        // errorsCollector is a HashMap, so the focused view is not necessarily the topmost failing
        // field on screen.
        if ( errorsCollector.isNotEmpty() && focusFirstError ) {
            val firstKey = errorsCollector.keys.firstOrNull()

            if ( firstKey != null && firstKey.isFocusable ) {
                firstKey.requestFocus()
            }
        }

        // An empty result means every checked rule passed. Each failing view appears once, with
        // its messages joined by ", ".
        val result = ArrayList<Pair<View, String>>(  errorsCollector.size )

        for ( (view, msgList ) in errorsCollector ) {
            val concatenatedMsg = msgList.joinToString (", ")

            if ( showErrors ) {
                val editText = view as? EditText
                editText?.let { it.setErrorOnEditText( concatenatedMsg.trim() ) }
            }

            result.add( Pair(view, concatenatedMsg) )
        }

        return result
    }
}
