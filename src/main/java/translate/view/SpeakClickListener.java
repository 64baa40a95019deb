/*
 * Forwards a click on a translation's speak button to the holder's ActionCallback as action 1,
 * with the position and Translation fixed at bind time. The callback is read at click time, and a
 * null callback means no call.
 */
package translate.view;

import android.view.View;

import translate.model.Translation;

public class SpeakClickListener implements View.OnClickListener {

    private final TranslationViewHolder holder;
    private final int position;
    private final Translation translation;

    public SpeakClickListener(TranslationViewHolder holder, int position, Translation translation){
        this.holder = holder;
        this.position = position;
        this.translation = translation;
    }

    @Override
    public void onClick(View view) {
        if(this.holder.callback != null){
            this.holder.callback.onAction(1, this.position, this.translation);
        }
    }
}
