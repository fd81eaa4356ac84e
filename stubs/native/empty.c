/*
 * Stand-in for the app's native libraries (gnustl_shared, Log, StreamParser, StreamPackage,
 * StreamConvertor, ConvertInterface), which are the maker's and not rebuilt here. The build
 * compiles this empty file into lib<name>.so under target/native for each name, so that
 * MyApplication's System.loadLibrary calls succeed; the Java side they serve is in stubs/ too.
 */
