/*
 * Activity bundle read from Firestore under short field names and shown as a list item. Fields
 * without @PropertyName, such as progress, stars and axis, keep their Kotlin names.
 * BundleWithRelations.map fills axis, while axisCode is the stored code.
 */
package br.org.ralretec.edu.data.model.digital_activity

import br.org.ralretec.edu.data.model.Axis
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.PropertyName
import app.firestore.Entity
import java.util.Date
import java.util.UUID

data class DABundle(
    @get:DocumentId override var id: String = UUID.randomUUID().toString(),

    @PropertyName("t")
    @JvmField
    var title: String = "",

    @PropertyName("a")
    @JvmField
    var avatar: String = "",

    @PropertyName("p")
    @JvmField
    var position: Int = 1,

    @PropertyName("u")
    @JvmField
    var url: String? = null,

    @PropertyName("u_at")
    @JvmField
    var updatedAt: Date? = null,

    var needDownload: Boolean = true,

    var isDownloading: Boolean = false,

    var progress: Int = 0,

    @PropertyName("l")
    @JvmField
    var level: Int = 1,

    @PropertyName("s_y")
    @JvmField
    var schoolYear: Int = 1,

    var stars: Int = 0,

    var enable: Boolean = false,

    var available: Boolean = false,

    var duration: Long = 0L,

    @PropertyName("m_a_v")
    @JvmField
    var minVersionCode: Int = 50,

    @PropertyName("a_c")
    @JvmField
    var axisCode: String = "",

    var axis: Axis? = null,

    var next_bundle_id : String? = null

) : DisplayableDAItem(),
    Entity<String>
