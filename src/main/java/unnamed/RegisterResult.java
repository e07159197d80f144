package unnamed;

public class RegisterResult {
}
