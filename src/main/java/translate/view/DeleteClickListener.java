/*
 * Forwards a click on a translation's delete button to the holder's ActionCallback as action 2,
 * with the position and Translation fixed at bind time. The callback is read at click time, and a
 * null callback means no call.
 */
package translate.view;

import android.view.View;

import translate.model.Translation;

public class DeleteClickListener implements View.OnClickListener {

    private final TranslationViewHolder holder;
    private final int position;
    private final Translation translation;

    public DeleteClickListener(TranslationViewHolder holder, int position, Translation translation){
        this.holder = holder;
        this.position = position;
        this.translation = translation;
    }

    @Override
    public void onClick(View view) {
        if(this.holder.callback != null){
            this.holder.callback.onAction(2, this.position, this.translation);
        }
    }
}
