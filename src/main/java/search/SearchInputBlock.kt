/*
 * Seeds the fragment's query, attaches a text watcher and then suspends, so the caller's launch
 * and cancel mark how long the EditText drives the query.
 */
package search

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.selrevik.video.fragment.SearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlin.coroutines.Continuation

/**
 * Copies the trimmed text of [editText] into the fragment's query while it runs (until its scope is cancelled),
 * then resumes [completion] if one was given.
 */
class SearchInputBlock(
    private val editText: EditText,
    private val fragment: SearchFragment,
    private val completion: Continuation<Unit>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                fragment.query.value = s.toString().trim()
            }
        }
        // Text already typed counts before any edit follows; "  cats " becomes "cats".
        fragment.query.value = editText.text.toString().trim()
        editText.addTextChangedListener(watcher)
        try {
            // Only cancellation ends this wait, so the finally block below is how the block always
            // finishes.
            awaitCancellation()
        } finally {
            // This runs on cancellation too, so the watcher never outlives the coroutine and the
            // completion is always resumed.
            editText.removeTextChangedListener(watcher)
            completion?.resumeWith(Result.success(Unit))
        }
    }
}
