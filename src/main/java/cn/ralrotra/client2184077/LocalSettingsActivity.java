package cn.ralrotra.client2184077;

public class LocalSettingsActivity {
}
