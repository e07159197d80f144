package unnamed;

public class HtmlDragCancelDialogListener {
}
