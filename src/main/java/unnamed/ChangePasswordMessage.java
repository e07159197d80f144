package unnamed;

public class ChangePasswordMessage {
}
