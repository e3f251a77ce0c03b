package addata;

import aditem.PhraseStyle;

/**
 * Ad data handed to the reader's ad view: type 1 holds an ad group, type 2 an operation slot.
 */
public class AdData {
    public int type;
    public AdGroup group;
    public AdContent content;
    public PhraseStyle phraseStyle;

    public boolean isValid() {
        return type == 2 || (type == 1 && group != null);
    }
}
