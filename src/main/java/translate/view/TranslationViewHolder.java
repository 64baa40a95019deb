package translate.view;

import expandable.holder.ChildViewHolder;

import android.view.View;
import android.widget.ImageButton;

import com.evtavia.photoonbirthdaycake.R;

import translate.model.Translation;

/**
 * Child Holder for Translation Item
 * */
public class TranslationViewHolder extends ChildViewHolder {

    public ImageButton speakButton;
    public ImageButton copyButton;
    public ImageButton shareButton;
    public ImageButton deleteButton;
    /**
     * Set once in the constructor and may be null. The click listeners check it before each use.
     */
    ActionCallback callback;

    /**
     * Constructor
     * */
    public TranslationViewHolder(View itemView, ActionCallback callback) {
        super(itemView);
        this.callback = callback;
        this.speakButton = itemView.findViewById(R.id.imgbtn_speaker);
        this.copyButton = itemView.findViewById(R.id.imgbtn_copy);
        this.shareButton = itemView.findViewById(R.id.imgbtn_share);
        this.deleteButton = itemView.findViewById(R.id.imgbtn_delete);
    }

    /**
     * Bind action buttons to a specific translation item
     * */
    public void bindActions(int position, Translation translation){

        // A null item leaves in place any listeners set by an earlier bind.
        if(translation != null){
            // Speak button
            this.speakButton.setOnClickListener(new SpeakClickListener(this, position, translation));

            // Delete
            this.deleteButton.setOnClickListener(new DeleteClickListener(this, position, translation));

            // Copy
            this.copyButton.setOnClickListener(new CopyClickListener(this, position, translation));

            // Share
            this.shareButton.setOnClickListener(new ShareClickListener(this, position, translation));
        }
    }

    public interface ActionCallback{
        /**
         * action is 1 from SpeakClickListener, 2 from DeleteClickListener, 3 from CopyClickListener
         * and 4 from ShareClickListener. Handlers must use the same numbers.
         */
        void onAction(int action, int position, Translation translation);
    }
}
