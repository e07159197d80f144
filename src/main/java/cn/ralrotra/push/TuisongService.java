package cn.ralrotra.push;

public class TuisongService {
}
