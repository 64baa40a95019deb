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
        if(LanguagePairViewHolder.getCallback(this.holder) != null){
            // Only the from side of the pair is passed on. position is the value captured at bind
            // time.
            LanguagePairViewHolder.getCallback(this.holder).onPairSelected(this.position, this.pair.from);
        }
    }
}
