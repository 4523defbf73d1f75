/*
 * One callback class serves several screen events and picks its behaviour from kind. The untyped
 * fields are cast differently for each kind. Kind 0 updates the profile weight and saves a weight
 * record. Kind 1 pops the screen and stores the received code. Kind 2 saves a planned meal. Kind 3
 * shrinks a picked photo into an avatar file.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.bravato.app.data.MealPlanner
import com.bravato.app.data.MealRecordDao
import com.bravato.app.data.UserProfile
import com.bravato.app.data.UserProfileStore
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScreenActionHandler(

 private val scope: Any?,
 private val state: Any?,
 private val payload: Any?,
 private val kind: Int

) : (Any?) -> Any? {
    /**
     * Builds kind 1: state is the screen stack, scope the current screen, payload the code target.
     */
    constructor(state: MutableState<*>, scope: MutableState<*>, payload: MutableState<*>) : this(scope, state, payload, 1)
    /**
     * Builds kind 3: state receives the avatar path, scope the error message, payload holds the
     * Context.
     */
    constructor(context: Context, state: MutableState<*>, scope: MutableState<*>) : this(scope, state, context, 3)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {

        0 -> { // weightKg callback
            val w = p1 as Double
            // The profile is changed and saved only when one is loaded; the weight record below is
            // saved either way.
            @Suppress("UNCHECKED_CAST") (state as MutableState<UserProfile?>).value?.let {
                val next = it.copy(weightKg = w)
                state.value = next
                UserProfileStore.save(payload as Context, next)
            }
            val context = payload as Context
            (scope as CoroutineScope).launch { SaveWeightRecord(context, w) }
            Unit
        }
        1 -> { // code callback
            FormActions.popScreen(state as MutableState<List<ScreenState?>>, scope as MutableState<ScreenState?>)
            (payload as MutableState<String>).value = p1 as String
            Unit
        }
        2 -> {
            val meal = p1 as MealPlanner.PlannedMeal
            val dao = state as MealRecordDao
            val key = payload as String
            (scope as CoroutineScope).launch { SaveMealRecordAction2(meal, dao, key)() }
            Unit
        }
        3 -> { // photo result callback
            val ctx = payload as Context
            val uri = p1 as Uri?
            if (uri != null) {
                // Any failure, such as a null stream or a write error, sets the avatar error
                // message instead of throwing.
                kotlin.runCatching {
                    val dir = File(ctx.filesDir, "avatars").apply { mkdirs() }
                    val out = File(dir, "avatar_${System.currentTimeMillis()}.jpg")
                    ctx.contentResolver.openInputStream(uri)!!.use { ins ->
                        val bmp = BitmapFactory.decodeStream(ins) ?: return@use
                        val maxSide = maxOf(bmp.width, bmp.height).toFloat()
                        // Fits the longest side to 256 px: a 1024x768 image gives scale 0.25 and
                        // becomes 256x192; smaller images keep their size.
                        val scale = 256f / maxSide
                        val small = if (scale < 1f) Bitmap.createScaledBitmap(bmp, (bmp.width * scale).toInt(), (bmp.height * scale).toInt(), true) else bmp
                        FileOutputStream(out).use { small.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                    }
                    // If decoding returned null, no file was opened, so the path is set only when
                    // a file was written.
                    if (out.exists()) (state as MutableState<String?>).value = out.absolutePath
                }.onFailure { (scope as MutableState<String?>).value = "头像保存失败，换张图试试" }
            }
            Unit
        }
        // The other kinds were a ktor internal R8 merged into this class, not app behaviour.
        else -> Unit
    }
}
