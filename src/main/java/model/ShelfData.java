package model;

import popup.PayPopupInfo;

import java.util.List;

/**
 * A cloud shelf answer: shelf books, preset books, deleted gids and the pay popup.
 */
public class ShelfData {
    public List<ShelfBook> books;
    public List<ShelfBook> presetBooks;
    public List<String> deletedGids;
    public PayPopupInfo payPopup;
    public String totalCount;
}
