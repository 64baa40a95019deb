/*
 * Reports a click on a pair's source area to the holder's PairCallback with the bound position and
 * the pair's from translation. The callback is read at click time, and a null callback means no
 * call.
 */
package translate.view;

import android.view.View;

import translate.model.TranslationPair;

public class PairClickListener implements View.OnClickListener {

    private final LanguagePairViewHolder holder;
    private final int position;
    private final TranslationPair pair;

    public PairClickListener(LanguagePairViewHolder holder, int position, TranslationPair pair){
        this.holder = holder;
        this.position = position;
        this.pair = pair;
    }

    @Override
    public void onClick(View view) {
        if(this.holder.callback != null){
            this.holder.callback.onPairSelected(this.position, this.pair.from);
        }
    }
}
