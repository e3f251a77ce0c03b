package callback;

/**
 * Buy from the bookshelf for a book: the same hand-over as PopupYesAction, from the bookshelf.
 */
public class BookshelfNoAdAction extends PopupYesAction {

    public BookshelfNoAdAction(AuthPopupInfo info) {
        super(info);
    }

    @Override
    public String from() {
        return "bookshelf";
    }
}
