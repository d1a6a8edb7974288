package com.ixlevan;

import java.util.Locale;
import app.nativebridge.StringTable;

public final class StringConstants {
    public static final String charsEntry3867 = StringDecoder.codec.xorChars(StringTable.get(3867)).toString();
    public static final String charsEntry3868 = StringDecoder.codec.xorChars(StringTable.get(3868)).toString();
    public static final String firstCharsBlankAfter3868 = StringDecoder.codec.xorChars("").toString();
    public static final String secondCharsBlankAfter3868 = StringDecoder.codec.xorChars("").toString();
    public static final String thirdCharsBlankAfter3868 = StringDecoder.codec.xorChars("").toString();
    public static final String fourthCharsBlankAfter3868 = StringDecoder.codec.xorChars("").toString();
    public static final String charsEntry3869 = StringDecoder.codec.xorChars(StringTable.get(3869)).toString();
    public static final String firstCharsBlankAfter3869 = StringDecoder.codec.xorChars("").toString();
    public static final String secondCharsBlankAfter3869 = StringDecoder.codec.xorChars("").toString();
    public static final String thirdCharsBlankAfter3869 = StringDecoder.codec.xorChars("").toString();
    public static final String fourthCharsBlankAfter3869 = StringDecoder.codec.xorChars("").toString();
    public static final String charsEntry3870 = StringDecoder.codec.xorChars(StringTable.get(3870)).toString();
    public static final String charsEntry3871 = StringDecoder.codec.xorChars(StringTable.get(3871)).toString();
    public static final String charsEntry3872 = StringDecoder.codec.xorChars(StringTable.get(3872)).toString();
    public static final String firstCharsBlankAfter3872 = StringDecoder.codec.xorChars("").toString();

    static {
        // Decoded only; the result is not kept.
        StringDecoder.codec.xorChars("");
    }

    public static final String secondCharsBlankAfter3872 = StringDecoder.codec.xorChars("").toString();
    public static final String charsEntry3873 = StringDecoder.codec.xorChars(StringTable.get(3873)).toString();
    public static final String firstCharsBlankAfter3873 = StringDecoder.codec.xorChars("").toString();
    public static final String charsEntry3874 = StringDecoder.codec.xorChars(StringTable.get(3874)).toString();
    public static final String charsEntry3875 = StringDecoder.codec.xorChars(StringTable.get(3875)).toString();
    public static final String firstCharsBlankAfter3875 = StringDecoder.codec.xorChars("").toString();
    public static final String secondCharsBlankAfter3875 = StringDecoder.codec.xorChars("").toString();
    public static final String thirdCharsBlankAfter3875 = StringDecoder.codec.xorChars("").toString();
    public static final String charsEntry3876 = StringDecoder.codec.xorChars(StringTable.get(3876)).toString();
    public static final String firstCharsBlankAfter3876 = StringDecoder.codec.xorChars("").toString();
    public static final String secondCharsBlankAfter3876 = StringDecoder.codec.xorChars("").toString();
    public static final String thirdCharsBlankAfter3876 = StringDecoder.codec.xorChars("").toString();
    public static final String fourthCharsBlankAfter3876 = StringDecoder.codec.xorChars("").toString();
    public static final String fifthCharsBlankAfter3876 = StringDecoder.codec.xorChars("").toString();
    public static final String sixthCharsBlankAfter3876 = StringDecoder.codec.xorChars("").toString();
    public static final String seventhCharsBlankAfter3876 = StringDecoder.codec.xorChars("").toString();
    public static final String eighthCharsBlankAfter3876 = StringDecoder.codec.xorChars("").toString();
    public static final String ninthCharsBlankAfter3876 = StringDecoder.codec.xorChars("").toString();
    public static final String tenthCharsBlankAfter3876 = StringDecoder.codec.xorChars("").toString();
    public static final String charsEntry3877 = StringDecoder.codec.xorChars(StringTable.get(3877)).toString();
    public static final String firstCharsBlankAfter3877 = StringDecoder.codec.xorChars("").toString();
    public static final String charsEntry3878 = StringDecoder.codec.xorChars(StringTable.get(3878)).toString();
    public static final String firstCharsBlankAfter3878 = StringDecoder.codec.xorChars("").toString();
    public static final String charsEntry3879 = StringDecoder.codec.xorChars(StringTable.get(3879)).toString();
    public static final String charsEntry3880 = StringDecoder.codec.xorChars(StringTable.get(3880)).toString();
    public static final String charsEntry3881 = StringDecoder.codec.xorChars(StringTable.get(3881)).toString();
    public static final String charsEntry3882 = StringDecoder.codec.xorChars(StringTable.get(3882)).toString();
    public static final String firstCharsBlankAfter3882 = StringDecoder.codec.xorChars("").toString();
    public static final String secondCharsBlankAfter3882 = StringDecoder.codec.xorChars("").toString();
    public static final String thirdCharsBlankAfter3882 = StringDecoder.codec.xorChars("").toString();
    public static final String fourthCharsBlankAfter3882 = StringDecoder.codec.xorChars("").toString();
    public static final String charsEntry3883 = StringDecoder.codec.xorChars(StringTable.get(3883)).toString();
    public static final String firstCharsBlankAfter3883 = StringDecoder.codec.xorChars("").toString();
    public static final String secondCharsBlankAfter3883 = StringDecoder.codec.xorChars("").toString();
    public static final String charsEntry3884 = StringDecoder.codec.xorChars(StringTable.get(3884)).toString();
    public static final String firstCharsBlankAfter3884 = StringDecoder.codec.xorChars("").toString();
    public static final String secondCharsBlankAfter3884 = StringDecoder.codec.xorChars("").toString();
    public static final String thirdCharsBlankAfter3884 = StringDecoder.codec.xorChars("").toString();
    public static final String fourthCharsBlankAfter3884 = StringDecoder.codec.xorChars("").toString();
    public static final String fifthCharsBlankAfter3884 = StringDecoder.codec.xorChars("").toString();
    public static final String sixthCharsBlankAfter3884 = StringDecoder.codec.xorChars("").toString();
    public static final String seventhCharsBlankAfter3884 = StringDecoder.codec.xorChars("").toString();
    public static final String charsEntry3885 = StringDecoder.codec.xorChars(StringTable.get(3885)).toString();
    public static final String firstCharsBlankAfter3885 = StringDecoder.codec.xorChars("").toString();
    public static final String secondCharsBlankAfter3885 = StringDecoder.codec.xorChars("").toString();
    public static final String thirdCharsBlankAfter3885 = StringDecoder.codec.xorChars("").toString();
    public static final String fourthCharsBlankAfter3885 = StringDecoder.codec.xorChars("").toString();
    public static final String fifthCharsBlankAfter3885 = StringDecoder.codec.xorChars("").toString();
    public static final String sixthCharsBlankAfter3885 = StringDecoder.codec.xorChars("").toString();
    public static final String seventhCharsBlankAfter3885 = StringDecoder.codec.xorChars("").toString();
    public static final String eighthCharsBlankAfter3885 = StringDecoder.codec.xorChars("").toString();
    public static final String charsEntry3886 = StringDecoder.codec.xorChars(StringTable.get(3886)).toString();
    public static final String charsEntry3887 = StringDecoder.codec.xorChars(StringTable.get(3887)).toString();
    public static final String firstCharsBlankAfter3887 = StringDecoder.codec.xorChars("").toString();
    public static final String secondCharsBlankAfter3887 = StringDecoder.codec.xorChars("").toString();
    public static final String thirdCharsBlankAfter3887 = StringDecoder.codec.xorChars("").toString();
    public static final String fourthCharsBlankAfter3887 = StringDecoder.codec.xorChars("").toString();
    public static final String fifthCharsBlankAfter3887 = StringDecoder.codec.xorChars("").toString();
    public static final String sixthCharsBlankAfter3887 = StringDecoder.codec.xorChars("").toString();
    public static final String seventhCharsBlankAfter3887 = StringDecoder.codec.xorChars("").toString();
    public static final String eighthCharsBlankAfter3887 = StringDecoder.codec.xorChars("").toString();
    public static final String charsEntry3888 = StringDecoder.codec.xorChars(StringTable.get(3888)).toString();
    public static final String charsEntry3889 = StringDecoder.codec.xorChars(StringTable.get(3889)).toString();
    public static final String charsEntry3890 = StringDecoder.codec.xorChars(StringTable.get(3890)).toString();
    public static final String firstCharsBlankAfter3890 = StringDecoder.codec.xorChars("").toString();
    public static final String charsEntry3891 = StringDecoder.codec.xorChars(StringTable.get(3891)).toString();
    public static final String charsEntry3892 = StringDecoder.codec.xorChars(StringTable.get(3892)).toString();
    public static final String firstCharsBlankAfter3892 = StringDecoder.codec.xorChars("").toString();
    public static final String charsEntry3893 = StringDecoder.codec.xorChars(StringTable.get(3893)).toString();
    public static final String charsEntry3894 = StringDecoder.codec.xorChars(StringTable.get(3894)).toString();
    public static final String firstCharsBlankAfter3894 = StringDecoder.codec.xorChars("").toString();
    public static final String secondCharsBlankAfter3894 = StringDecoder.codec.xorChars("").toString();
    public static final String charsEntry3895 = StringDecoder.codec.xorChars(StringTable.get(3895)).toString();
    public static final String firstCharsBlankAfter3895 = StringDecoder.codec.xorChars("").toString();
    public static final String firstBlankAfter3895 = StringDecoder.decode("");
    public static final String entry3896 = StringDecoder.decode(StringTable.get(3896));
    public static final String firstBlankAfter3896 = StringDecoder.decode("");
    public static final String entry3897 = StringDecoder.decode(StringTable.get(3897));
    public static final String firstBlankAfter3897 = StringDecoder.decode("");
    public static final String secondBlankAfter3897 = StringDecoder.decode("");
    public static final String thirdBlankAfter3897 = StringDecoder.decode("");
    public static final String fourthBlankAfter3897 = StringDecoder.decode("");
    public static final String fifthBlankAfter3897 = StringDecoder.decode("");
    public static final String sixthBlankAfter3897 = StringDecoder.decode("");
    public static final String seventhBlankAfter3897 = StringDecoder.decode("");
    public static final String eighthBlankAfter3897 = StringDecoder.decode("");
    public static final String entry3898 = StringDecoder.decode(StringTable.get(3898));
    public static final String firstBlankAfter3898 = StringDecoder.decode("");
    public static final String secondBlankAfter3898 = StringDecoder.decode("");
    public static final String thirdBlankAfter3898 = StringDecoder.decode("");
    public static final String fourthBlankAfter3898 = StringDecoder.decode("");
    public static final String fifthBlankAfter3898 = StringDecoder.decode("");
    public static final String entry3899 = StringDecoder.decode(StringTable.get(3899));
    public static final String entry3900 = StringDecoder.decode(StringTable.get(3900));
    public static final String firstBlankAfter3900 = StringDecoder.decode("");
    public static final String entry3901 = StringDecoder.decode(StringTable.get(3901));
    public static final String entry3902 = StringDecoder.decode(StringTable.get(3902));
    public static final String firstBlankAfter3902 = StringDecoder.decode("");
    public static final String secondBlankAfter3902 = StringDecoder.decode("");
    public static final String thirdBlankAfter3902 = StringDecoder.decode("");
    public static final String fourthBlankAfter3902 = StringDecoder.decode("");
    public static final String entry3903 = StringDecoder.decode(StringTable.get(3903));
    public static final String entry3904 = StringDecoder.decode(StringTable.get(3904));

    static {
        // Decoded only; the result is not kept.
        StringDecoder.decode("");
    }

    public static final String entry3905 = StringDecoder.decode(StringTable.get(3905));
    public static final String firstBlankAfter3905 = StringDecoder.decode("");
    public static final String secondBlankAfter3905 = StringDecoder.decode("");
    public static final String entry3906 = StringDecoder.decode(StringTable.get(3906));
    public static final String entry3907 = StringDecoder.decode(StringTable.get(3907));
    public static final String firstBlankAfter3907 = StringDecoder.decode("");
    public static final String secondBlankAfter3907 = StringDecoder.decode("");
    public static final String entry3908 = StringDecoder.decode(StringTable.get(3908));
    public static final String entry3909 = StringDecoder.decode(StringTable.get(3909));
    public static final String firstBlankAfter3909 = StringDecoder.decode("");
    public static final String secondBlankAfter3909 = StringDecoder.decode("");
    public static final String entry3910 = StringDecoder.decode(StringTable.get(3910));
    public static final String firstBlankAfter3910 = StringDecoder.decode("");
    public static final String entry3911 = StringDecoder.decode(StringTable.get(3911));
    public static final String firstBlankAfter3911 = StringDecoder.decode("");
    public static final String secondBlankAfter3911 = StringDecoder.decode("");
    public static final String thirdBlankAfter3911 = StringDecoder.decode("");
    public static final String fourthBlankAfter3911 = StringDecoder.decode("");
    public static final String fifthBlankAfter3911 = StringDecoder.decode("");
    public static final String sixthBlankAfter3911 = StringDecoder.decode("");
    public static final String seventhBlankAfter3911 = StringDecoder.decode("");
    public static final String eighthBlankAfter3911 = StringDecoder.decode("");
    public static final String entry3912 = StringDecoder.decode(StringTable.get(3912));
    public static final String firstBlankAfter3912 = StringDecoder.decode("");
    public static final String secondBlankAfter3912 = StringDecoder.decode("");
    public static final String thirdBlankAfter3912 = StringDecoder.decode("");
    public static final String fourthBlankAfter3912 = StringDecoder.decode("");
    public static final String entry3913 = StringDecoder.decode(StringTable.get(3913));
    public static final String firstBlankAfter3913 = StringDecoder.decode("");
    public static final String secondBlankAfter3913 = StringDecoder.decode("");
    public static final String thirdBlankAfter3913 = StringDecoder.decode("");
    public static final String fourthBlankAfter3913 = StringDecoder.decode("");
    public static final String fifthBlankAfter3913 = StringDecoder.decode("");
    public static final String entry3914 = StringDecoder.decode(StringTable.get(3914));
    public static final String entry3915 = StringDecoder.decode(StringTable.get(3915));
    public static final String entry3916 = StringDecoder.decode(StringTable.get(3916));
    public static final String firstBlankAfter3916 = StringDecoder.decode("");
    public static final String secondBlankAfter3916 = StringDecoder.decode("");
    public static final String entry3917 = StringDecoder.decode(StringTable.get(3917));
    public static final String firstBlankAfter3917 = StringDecoder.decode("");
    public static final String entry3918 = StringDecoder.decode(StringTable.get(3918));
    public static final String entry3919 = StringDecoder.decode(StringTable.get(3919));
    public static final String entry3920 = StringDecoder.decode(StringTable.get(3920));
    public static final String entry3921 = StringDecoder.decode(StringTable.get(3921));
    public static final String entry3922 = StringDecoder.decode(StringTable.get(3922));
    public static final String firstBlankAfter3922 = StringDecoder.decode("");
    public static final String secondBlankAfter3922 = StringDecoder.decode("");
    public static final String entry3923 = StringDecoder.decode(StringTable.get(3923));
    public static final String entry3924 = StringDecoder.decode(StringTable.get(3924));
    public static final String entry3925 = StringDecoder.decode(StringTable.get(3925));
    public static final String entry3926 = StringDecoder.decode(StringTable.get(3926));
    public static final String entry3927 = StringDecoder.decode(StringTable.get(3927));
    public static final String entry3928 = StringDecoder.decode(StringTable.get(3928));
    public static final String entry3929 = StringDecoder.decode(StringTable.get(3929));
    public static final String firstBlankAfter3929 = StringDecoder.decode("");
    public static final String secondBlankAfter3929 = StringDecoder.decode("");
    public static final String thirdBlankAfter3929 = StringDecoder.decode("");
    public static final String fourthBlankAfter3929 = StringDecoder.decode("");
    public static final String fifthBlankAfter3929 = StringDecoder.decode("");
    public static final String sixthBlankAfter3929 = StringDecoder.decode("");
    public static final String seventhBlankAfter3929 = StringDecoder.decode("");
    public static final String eighthBlankAfter3929 = StringDecoder.decode("");
    public static final String ninthBlankAfter3929 = StringDecoder.decode("");
    public static final String entry3930 = StringDecoder.decode(StringTable.get(3930));
    public static final String firstBlankAfter3930 = StringDecoder.decode("");
    public static final String entry3931 = StringDecoder.decode(StringTable.get(3931));
    public static final String firstBlankAfter3931 = StringDecoder.decode("");
    public static final String entry3932 = StringDecoder.decode(StringTable.get(3932));

    static {
        // Decoded only; the results are not kept.
        StringDecoder.decode(StringTable.get(3933));
        StringDecoder.decode(StringTable.get(3934));
        StringDecoder.decode(StringTable.get(3935));
    }

    public static final String firstBlankAfter3935 = StringDecoder.decode("");
    public static final String secondBlankAfter3935 = StringDecoder.decode("");
    public static final String thirdBlankAfter3935 = StringDecoder.decode("");
    public static final String entry3936 = StringDecoder.decode(StringTable.get(3936));
    public static final String entry3937 = StringDecoder.decode(StringTable.get(3937));
    public static final String entry3938 = StringDecoder.decode(StringTable.get(3938));
    public static final String entry3939 = StringDecoder.decode(StringTable.get(3939));
    public static final String firstBlankAfter3939 = StringDecoder.decode("");
    public static final String secondBlankAfter3939 = StringDecoder.decode("");
    public static final String thirdBlankAfter3939 = StringDecoder.decode("");
    public static final String fourthBlankAfter3939 = StringDecoder.decode("");
    public static final String fifthBlankAfter3939 = StringDecoder.decode("");
    public static final String joinedEntry3940 = (new StringBuilder(seventhCharsBlankAfter3884)).append(fourthBlankAfter3911).append(StringDecoder.decode(StringTable.get(3940))).append(StringDecoder.decode("")).toString();
    public static final String entry3941 = StringDecoder.decode(StringTable.get(3941));
    public static final String entry3942 = StringDecoder.decode(StringTable.get(3942));
    public static final String entry3943 = StringDecoder.decode(StringTable.get(3943));
    public static final String entry3944 = StringDecoder.decode(StringTable.get(3944));
    public static final String entry3945 = StringDecoder.decode(StringTable.get(3945));
    public static final String entry3946 = StringDecoder.decode(StringTable.get(3946));
    public static final String firstBlankAfter3946 = StringDecoder.decode("");
    public static final String secondBlankAfter3946 = StringDecoder.decode("");
    public static final String entry3947 = StringDecoder.decode(StringTable.get(3947));
    public static final String firstBlankAfter3947 = StringDecoder.decode("");
    public static final String secondBlankAfter3947 = StringDecoder.decode("");
    public static final String thirdBlankAfter3947 = StringDecoder.decode("");
    public static final String fourthBlankAfter3947 = StringDecoder.decode("");
    public static final String fifthBlankAfter3947 = StringDecoder.decode("");
    public static final String entry3948 = StringDecoder.decode(StringTable.get(3948));
    public static final String entry3949 = StringDecoder.decode(StringTable.get(3949));
    public static final String entry3950 = StringDecoder.decode(StringTable.get(3950));
    public static final String entry3951 = StringDecoder.decode(StringTable.get(3951));
    public static final String firstBlankAfter3951 = StringDecoder.decode("");
    public static final String entry3952 = StringDecoder.decode(StringTable.get(3952));
    public static final String entry3953 = StringDecoder.decode(StringTable.get(3953));
    public static final String entry3954 = StringDecoder.decode(StringTable.get(3954));
    public static final String entry3955 = StringDecoder.decode(StringTable.get(3955));
    public static final String entry3956 = StringDecoder.decode(StringTable.get(3956));
    public static final String entry3957 = StringDecoder.decode(StringTable.get(3957));
    public static final String entry3958 = StringDecoder.decode(StringTable.get(3958));
    public static final String entry3959 = StringDecoder.decode(StringTable.get(3959));
    public static final String entry3960 = StringDecoder.decode(StringTable.get(3960));

    static {
        // Decoded only; the results are not kept.
        StringDecoder.decode(StringTable.get(3961));
        StringDecoder.decode(StringTable.get(3962));
    }

    public static final String entry3963 = StringDecoder.decode(StringTable.get(3963));
    public static final String firstBlankAfter3963 = StringDecoder.decode("");
    public static final String secondBlankAfter3963 = StringDecoder.decode("");
    public static final String thirdBlankAfter3963 = StringDecoder.decode("");
    public static final String fourthBlankAfter3963 = StringDecoder.decode("");
    public static final String fifthBlankAfter3963 = StringDecoder.decode("");
    public static final String sixthBlankAfter3963 = StringDecoder.decode("");
    public static final String entry3964 = StringDecoder.decode(StringTable.get(3964));
    public static final String entry3965 = StringDecoder.decode(StringTable.get(3965));
    public static final String entry3966 = StringDecoder.decode(StringTable.get(3966));
    public static final String entry3967 = StringDecoder.decode(StringTable.get(3967));
    public static final String entry3968 = StringDecoder.decode(StringTable.get(3968));
    public static final String firstBlankAfter3968 = StringDecoder.decode("");
    public static final String entry3969 = StringDecoder.decode(StringTable.get(3969));
    public static final String entry3970 = StringDecoder.decode(StringTable.get(3970));
    public static final String firstBlankAfter3970 = StringDecoder.decode("");
    public static final String secondBlankAfter3970 = StringDecoder.decode("");
    public static final String thirdBlankAfter3970 = StringDecoder.decode("");
    public static final String fourthBlankAfter3970 = StringDecoder.decode("");
    public static final String fifthBlankAfter3970 = StringDecoder.decode("");
    public static final String sixthBlankAfter3970 = StringDecoder.decode("");
    public static final String repeatedEntry3907 = StringDecoder.decode(StringTable.get(3907));
    public static final String seventhBlankAfter3970 = StringDecoder.decode("");
    public static final String eighthBlankAfter3970 = StringDecoder.decode("");
    public static final String entry3971 = StringDecoder.decode(StringTable.get(3971));
    public static final String firstBlankAfter3971 = StringDecoder.decode("");
    public static final String secondBlankAfter3971 = StringDecoder.decode("");
    public static final String entry3972 = StringDecoder.decode(StringTable.get(3972));
    public static final String entry3973 = StringDecoder.decode(StringTable.get(3973));

    static {
        // Decoded only; the result is not kept.
        StringDecoder.decode("");
    }

    public static final String firstBlankAfter3973 = StringDecoder.decode("");
    public static final String entry3974 = StringDecoder.decode(StringTable.get(3974));
    public static final String firstBlankAfter3974 = StringDecoder.decode("");
    public static final String secondBlankAfter3974 = StringDecoder.decode("");

    static {
        // Decoded only; the result is not kept.
        StringDecoder.decode("");
    }

    public static final String thirdBlankAfter3974 = StringDecoder.decode("");
    public static final String fourthBlankAfter3974 = StringDecoder.decode("");
    public static final String fifthBlankAfter3974 = StringDecoder.decode("");
    public static final String sixthBlankAfter3974 = StringDecoder.decode("");
    public static final String entry3975 = StringDecoder.decode(StringTable.get(3975));
    public static final String entry3976 = StringDecoder.decode(StringTable.get(3976));
    public static final String entry3977 = StringDecoder.decode(StringTable.get(3977));
    public static final String firstBlankAfter3977 = StringDecoder.decode("");
    public static final String entry3978 = StringDecoder.decode(StringTable.get(3978));
    public static final String firstBlankAfter3978 = StringDecoder.decode("");
    public static final String entry3979 = StringDecoder.decode(StringTable.get(3979));
    public static final String entry3980 = StringDecoder.decode(StringTable.get(3980));
    public static final String firstBlankAfter3980 = StringDecoder.decode("");
    public static final String entry3981 = StringDecoder.decode(StringTable.get(3981));
    public static final String entry3982 = StringDecoder.decode(StringTable.get(3982));
    public static final String entry3983 = StringDecoder.decode(StringTable.get(3983));
    public static final String entry3984 = StringDecoder.decode(StringTable.get(3984));
    public static final String entry3985 = StringDecoder.decode(StringTable.get(3985));
    public static final String entry3886 = StringDecoder.decode(StringTable.get(3886));
    public static final String entry3986 = StringDecoder.decode(StringTable.get(3986));
    public static final String entry3987 = StringDecoder.decode(StringTable.get(3987));
    public static final String entry3988 = StringDecoder.decode(StringTable.get(3988));
    public static final String entry3989 = StringDecoder.decode(StringTable.get(3989));
    public static final String entry3990 = StringDecoder.decode(StringTable.get(3990));
    public static final String entry3991 = StringDecoder.decode(StringTable.get(3991));
    public static final String entry3992 = StringDecoder.decode(StringTable.get(3992));
    public static final String entry3993 = StringDecoder.decode(StringTable.get(3993));
    public static final String entry3994 = StringDecoder.decode(StringTable.get(3994));
    public static final String entry3995 = StringDecoder.decode(StringTable.get(3995));
    public static final String entry3996 = StringDecoder.decode(StringTable.get(3996));
    public static final String entry3997 = StringDecoder.decode(StringTable.get(3997));
    public static final String entry3998 = StringDecoder.decode(StringTable.get(3998));
    public static final String entry3999 = StringDecoder.decode(StringTable.get(3999));
    public static final String entry4000 = StringDecoder.decode(StringTable.get(4000));
    public static final String entry4001 = StringDecoder.decode(StringTable.get(4001));
    public static final String entry4002 = StringDecoder.decode(StringTable.get(4002));
    public static final String entry4003 = StringDecoder.decode(StringTable.get(4003));
    public static final String entry4004 = StringDecoder.decode(StringTable.get(4004));
    public static final String entry4005 = StringDecoder.decode(StringTable.get(4005));
    public static final String entry4006 = StringDecoder.decode(StringTable.get(4006));
    public static final String entry4007 = StringDecoder.decode(StringTable.get(4007));
    public static final String entry4008 = StringDecoder.decode(StringTable.get(4008));
    public static final String entry4009 = StringDecoder.decode(StringTable.get(4009));
    public static final String entry4010 = StringDecoder.decode(StringTable.get(4010));
    public static final String entry4011 = StringDecoder.decode(StringTable.get(4011));
    public static final String entry4012 = StringDecoder.decode(StringTable.get(4012));

    static {
        // Decoded only; the result is not kept.
        StringDecoder.decode(StringTable.get(4013));
    }

    public static final String firstBlankAfter4013 = StringDecoder.decode("");
    public static final String entry4014 = StringDecoder.decode(StringTable.get(4014));
    public static final String firstBlankAfter4014 = StringDecoder.decode("");
    public static final String secondBlankAfter4014 = StringDecoder.decode("");
    public static final String entry4015 = StringDecoder.decode(StringTable.get(4015));
    public static final String entry4016 = StringDecoder.decode(StringTable.get(4016));
    public static final String lowerCaseEntry4016 = StringDecoder.decode(StringTable.get(4016)).toLowerCase(Locale.ROOT);
    public static final String entry4017 = StringDecoder.decode(StringTable.get(4017));
    public static final String firstBlankAfter4017 = StringDecoder.decode("");
    public static final String secondBlankAfter4017 = StringDecoder.decode("");
    public static final String thirdBlankAfter4017 = StringDecoder.decode("");
    public static final String entry4018 = StringDecoder.decode(StringTable.get(4018));
    public static final String firstBlankAfter4018 = StringDecoder.decode("");
    public static final String entry4019 = StringDecoder.decode(StringTable.get(4019));
    public static final String firstBlankAfter4019 = StringDecoder.decode("");
    public static final String secondBlankAfter4019 = StringDecoder.decode("");
    public static final String thirdBlankAfter4019 = StringDecoder.decode("");
    public static final String fourthBlankAfter4019 = StringDecoder.decode("");

    static {
        // Decoded only; the result is not kept.
        StringDecoder.decode("");
    }

    public static final String entry4020 = StringDecoder.decode(StringTable.get(4020));
    public static final String entry4021 = StringDecoder.decode(StringTable.get(4021));
    public static final String firstBlankAfter4021 = StringDecoder.decode("");
    public static final String secondBlankAfter4021 = StringDecoder.decode("");

    static {
        // Decoded only; the result is not kept.
        StringDecoder.decode("");
    }

    public static final String thirdBlankAfter4021 = StringDecoder.decode("");
    public static final String entry4022 = StringDecoder.decode(StringTable.get(4022));
    public static final String entry4023 = StringDecoder.decode(StringTable.get(4023));

    static {
        // Decoded only; the results are not kept.
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static final String firstBlankAfter4023 = StringDecoder.decode("");
    public static final String secondBlankAfter4023 = StringDecoder.decode("");
}
