package unnamed;

public class JsAlertDismissListener {
}
