package unnamed;

public class BannerLoader {
}
