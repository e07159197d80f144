package unnamed;

public class JsAlertCloseListener {
}
