package unnamed;

public class LogoutCancelListener {
}
