package unnamed;

public class PersonDetail {
}
