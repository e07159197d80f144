package unnamed;

public class DialogCancelListener {
}
