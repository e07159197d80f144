package unnamed;

public class HtmlBackCancelDialogListener {
}
