/*
 * Hands a child comment to the detail view model's remover.
 */
package commentui

import com.selrevik.video.bean.parcel.EpComment
import com.selrevik.video.fragment.home.EpisodeCommentDetail

class CommentRemoveAction(private val detail: EpisodeCommentDetail) :
    Function1<EpComment, Unit> {

    override fun invoke(child: EpComment) {
        detail.viewModel.commentRemover.remove(child)
    }

}
