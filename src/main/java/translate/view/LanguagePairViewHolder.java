/*
 * Shows one expandable group row: the source and target texts, their language names and flags, and
 * an arrow that turns with expansion. The constructor looks up the views once. bind fills them
 * from a TranslationPair and gives the source container a PairClickListener that reports the
 * pair's source translation through PairCallback. onExpanded and onCollapsed play matching 300 ms
 * arrow rotations.
 */
package translate.view;

import expandable.holder.ExpandableViewHolder;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavia.photoonbirthdaycake.R;

import translate.model.Translation;
import translate.model.TranslationPair;

/**
 * Parent Holder for Languages Pair Item
 * */
public class LanguagePairViewHolder extends ExpandableViewHolder {

    public TextView fromTitle;
    public TextView fromLanguage;
    public ImageView fromFlag;
    public TextView toTitle;
    public TextView toLanguage;
    public ImageView toFlag;
    public ImageView arrow;
    public LinearLayout fromContainer;
    /**
     * PairClickListener reads this at click time; if it is null, clicks do nothing.
     */
    PairCallback callback;
    /**
     * Used to resolve flag drawables by name in bind.
     */
    Context context;

    /**
     * Constructor
     * */
    public LanguagePairViewHolder(View itemView, Context context, PairCallback callback) {
        super(itemView);
        this.context = context;
        this.callback = callback;

        this.fromTitle = itemView.findViewById(R.id.from_title_txtv);
        this.fromLanguage = itemView.findViewById(R.id.from_language_txtv);
        this.fromFlag = itemView.findViewById(R.id.from_flag_imgv);

        this.toTitle  = itemView.findViewById(R.id.to_title_txtv);
        this.toLanguage = itemView.findViewById(R.id.to_language_txtv);
        this.toFlag =itemView.findViewById(R.id.to_flag_imgv);

        this.arrow = itemView.findViewById(R.id.arrow_imgv);

        this.fromContainer = itemView.findViewById(R.id.from_language_ll);
    }

    /**
     * position goes to PairClickListener unchanged. A null pair leaves the recycled views with
     * their previous content and listener.
     */
    public void bind(int position, TranslationPair pair){
        if(pair != null){

            Translation from = pair.from;
            Translation to = pair.to;

            // from
            if(from != null){
                // Errors here are printed and swallowed, so the row may be left partly filled. For
                // example, a null language throws at the flag read before any view changes.
                try {

                    String flag = from.language.flag;
                    // Looks up a drawable by name in this app's package, e.g. flag "fl_us"
                    // resolves to R.drawable.fl_us. It returns 0 when no such drawable exists.
                    int flagResource = this.context.getResources().getIdentifier("drawable/" + flag, null, this.context.getPackageName());
                    // On 0 the previous image stays, which on a recycled row may be another
                    // language's flag.
                    if(flagResource > 0){
                        this.fromFlag.setImageResource(flagResource);
                    }
                    this.fromTitle.setText(from.text);
                    this.fromLanguage.setText(from.language.name);
                }catch (OutOfMemoryError err){
                    err.printStackTrace();
                }catch (ArrayIndexOutOfBoundsException err){
                    err.printStackTrace();
                }catch (android.content.ActivityNotFoundException err){
                    err.printStackTrace();
                }catch (android.content.res.Resources.NotFoundException err){
                    err.printStackTrace();
                }catch (NullPointerException err){
                    err.printStackTrace();
                }catch (StackOverflowError err){
                    err.printStackTrace();
                }catch (IllegalArgumentException err){
                    err.printStackTrace();
                }
            }

            // to
            if(to != null){
                // Same handling as the source block, applied to the target views.
                try {

                    String flag = to.language.flag;
                    int flagResource = this.context.getResources().getIdentifier("drawable/" + flag, null, this.context.getPackageName());
                    if(flagResource > 0){
                        this.toFlag.setImageResource(flagResource);
                    }
                    this.toTitle.setText(to.text);
                    this.toLanguage.setText(to.language.name);
                }catch (OutOfMemoryError err){
                    err.printStackTrace();
                }catch (ArrayIndexOutOfBoundsException err){
                    err.printStackTrace();
                }catch (android.content.ActivityNotFoundException err){
                    err.printStackTrace();
                }catch (android.content.res.Resources.NotFoundException err){
                    err.printStackTrace();
                }catch (NullPointerException err){
                    err.printStackTrace();
                }catch (StackOverflowError err){
                    err.printStackTrace();
                }catch (IllegalArgumentException err){
                    err.printStackTrace();
                }
            }

            // A new listener on each bind makes a recycled holder report the current position and
            // pair. Only the source container is made clickable here.
            this.fromContainer.setOnClickListener(new PairClickListener(this, position, pair));
        }
    }

    // Collapse: rotate the arrow back from 180 to 0 degrees
    @Override
    public void onCollapsed(){
        // A pivot of 0.5 relative to self turns the arrow about its own centre.
        RotateAnimation rotate =
                new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        // Keeps the final angle after the animation ends; without it the arrow snaps back to its
        // layout rotation.
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());
        this.arrow.startAnimation(rotate);
    }

    // Expand: rotate the arrow from 0 to 180 degrees
    @Override
    public void onExpanded(){
        RotateAnimation rotate =
                new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());
        this.arrow.startAnimation(rotate);
    }

    public interface PairCallback{
        /**
         * translation is the pair's from entry, as PairClickListener passes it.
         */
        void onPairSelected(int position, Translation translation);
    }
}
