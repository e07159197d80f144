package unnamed;

public class BackCancelDialogListener {
}
