/*
 * Produces random placeholder data by picking one entry from fixed static arrays. A type constant
 * selects the array: randomPhotoUrl handles the avatar and image types, and randomText handles
 * song, quote, action and name. Each method returns an empty string for any other type. Both go
 * through randomIndex, which builds a fresh Random on every call, so no random state is shared
 * between calls and nothing has to be set up first.
 */
package cn.com.lanrerex.kkzx.yszx.mock;

import java.util.Random;

public class MockDataGenerator {

    /**
     * TYPE_AVATAR and TYPE_IMAGE are for randomPhotoUrl, and the other four are for randomText;
     * passing one to the wrong method yields an empty string.
     */
    public static final int TYPE_AVATAR = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_QUOTE = 2;
    public static final int TYPE_SONG = 3;
    public static final int TYPE_NAME = 4;
    public static final int TYPE_ACTION = 5;

    /**
     * Ten avatar entries, drawn when the type is TYPE_AVATAR.
     */
    static String[] avatarUrls = {"http://avatar.example/u1",
            "http://avatar.example/u2", "http://avatar.example/u3",
            "http://avatar.example/u4", "http://avatar.example/u5",
            "http://avatar.example/u6", "http://avatar.example/u7",
            "http://avatar.example/u8", "http://avatar.example/u9",
            "http://avatar.example/u10",};

    static String[] photoUrls = {"http://photo.example/large/p1.jpg",
            "http://photo.example/bmiddle/p2.jpg",
            "http://photo.example/bmiddle/p3.jpg",
            "http://photo.example/bmiddle/p4.jpg",
            "http://photo.example/bmiddle/p5.jpg",
            "http://preview.quanjing.com/mf044/mf700-02593694.jpg",
            "http://photo.example/bmiddle/p7.jpg",
            "http://photo.example/bmiddle/p8.jpg",
            "http://photo.example/bmiddle/p9.jpg",
            "http://photo.example/bmiddle/p10.jpg",
            "http://photo.example/bmiddle/p11.jpg",};

    static String[] songNames = {"Cracy men", "Love Song", "In The End", "Lovely Girls", "Tears", "Let it be",
            "Tell me why", "Power of love", "You are not alone", "I want it that way", "Everytime you go away",
            "Better man", "Without you", "I have nothing", "The world",};

    static String[] userNames = {"Anne", "John", "Alisa", "Jennifer", "Monica", "Bowen", "Jodan", "Chasel", "Daniel",
            "Daisy", "Belle", "Everley", "Henry", "Angelina", "Bob",};

    static String[] actionTexts = {"liked your voice", "commented on your voice", "started following you"
            };

    static String[] quotes = {"问世间情为何物",
                              "好好学习，天天向上",
                              "身体是革命的本钱",
                              "真诚的心，交真诚的您！",
                              "假如你吃了鸡蛋，觉得好吃，这就行了。何必要看生蛋的鸡是什么样子？",
                              "有人就有恩怨,人就是江湖,生命中充满了巧合,两条平行线也会有相交的一天",
                              "黑发不知勤学早,白首方悔读书迟",
                              "书卷多情似故人,晨昏忧乐每相亲",
                              "读万卷书,行万里路",
                              "生活就像一杯浓酒，不经三番五次的提炼，就不会这样可口",
                              "理想的人物不仅要在物质需要的满足上，还要在精神旨趣的满足上得到表现",
                              "理想是指路明灯。没有理想，没有坚定的方向;没有方向，没有生活"
    };

    /**
     * Returns one avatar or photo URL. For example, TYPE_IMAGE draws an index in 0..10 from the
     * 11-entry photo list.
     */
    public static String randomPhotoUrl(int type) {
        String url = "";
        int index = 0;
        switch (type) {
            case TYPE_AVATAR:
                final int urlLenAvatar = avatarUrls.length;
                index = randomIndex(urlLenAvatar);
                url = avatarUrls[index];
                break;
            case TYPE_IMAGE:
                final int urlLen = photoUrls.length;
                index = randomIndex(urlLen);
                url = photoUrls[index];
                break;
            default:
                break;
        }
        return url;
    }

    /**
     * Returns one entry from the array that matches the type. For example, TYPE_ACTION picks among
     * the three action phrases, with an index in 0..2.
     */
    public static String randomText(int type) {
        String text = "";
        int index = 0;
        switch (type) {
            case TYPE_SONG:
                final int songLen = songNames.length;
                index = randomIndex(songLen);
                text = songNames[index];
                break;
            case TYPE_QUOTE:
                final int quotesLen = quotes.length;
                index = randomIndex(quotesLen);
                text = quotes[index];
                break;
            case TYPE_ACTION:
                final int actionLen = actionTexts.length;
                index = randomIndex(actionLen);
                text = actionTexts[index];
                break;
            case TYPE_NAME:
                final int nameLen = userNames.length;
                index = randomIndex(nameLen);
                text = userNames[index];
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * Gives an index in 0..len-1, because the remainder of nextInt by len lies strictly between
     * -len and len and abs folds negatives back into range. A new Random seeded from
     * System.nanoTime() is made on each call. len must be positive, or the % throws
     * ArithmeticException.
     */
    private static int randomIndex(int len) {
        long seed = System.nanoTime();
        // Taking abs after % maps the value into the array, e.g. nextInt -7 with len 3 gives
        // abs(-7 % 3) = 1.
        return Math.abs(new Random(seed).nextInt() % len);
    }

}
