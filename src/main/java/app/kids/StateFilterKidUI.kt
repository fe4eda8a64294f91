/*
 * Kid list filter. isDefault is true only when every field still equals its constructor default,
 * so a typed name makes it false.
 */
package app.kids

import br.org.ralretec.edu.domain.enums.EnumDomain

data class StateFilterKidUI(
    var name: String = "",
    var schoolYear: Int = -1,
    var showOnlySharedKids: Boolean = false,
    var domain: EnumDomain = EnumDomain.PORTUGUESE
) {
    val isDefault: Boolean
        get() = name.isEmpty() && schoolYear == -1 && !showOnlySharedKids && domain == EnumDomain.PORTUGUESE
}
