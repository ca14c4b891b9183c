#!/usr/bin/env python3
"""Rewrites pom.xml's list of first-commit files still out of the build.

Starts from every Java and Kotlin file under src/main/java (the given R$ tables stay out: the build
generates R), compiles them as the build does (kotlinc with the Android Extensions plugin, then javac),
drops each file that has an error, and repeats until the rest compiles. Needs `mvn -q process-resources`
to have run once (class path, unpacked AARs, generated R). Usage, from the checkout:
`python3 build/out-of-build.py [path-or-prefix ...]`; paths given stay out whatever they compile to.
"""
import glob, os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
SRC = "src/main/java/"
KEEP_OUT = [a[len(SRC):] if a.startswith(SRC) else a for a in sys.argv[1:]]


def tree(root):
    return sorted(os.path.relpath(os.path.join(d, f), root) for d, _, fs in os.walk(root) for f in fs)


def failing(output, suffix):
    bad = set()
    for line in output.splitlines():
        m = re.match(r"^(?:e: )?(\S+\%s):? ?(?:\d+:(?:\d+:)? error|\(\d+, \d+\))" % suffix, line)
        if m:
            path = os.path.relpath(m.group(1).replace("file://", ""), ROOT)
            bad.add(path)
    stray = [b for b in bad if not b.startswith(SRC)]
    if stray:
        sys.exit("errors outside the first-commit files:\n" + output[-6000:])
    return {b[len(SRC):] for b in bad}


def main():
    everything = tree(SRC)
    given_r = [p for p in everything if re.search(r"/R\$\w+\.java$", p)]
    inside = [p for p in everything if p.endswith((".java", ".kt")) and p not in given_r
              and not any(p.startswith(k) for k in KEEP_OUT)]
    extra = [os.path.join(r, p) for r in ("stubs", "target/generated-sources/r") if os.path.isdir(r)
             for p in tree(r) if p.endswith(".java")]
    cp = open("target/compile-classpath.txt").read().strip() + ":target/aar-classes"
    kc = ":".join(j for j in glob.glob("target/kotlinc/*.jar") if "android-extensions" not in j)
    ext = glob.glob("target/kotlinc/kotlin-android-extensions-*.jar")[0]
    kout, jout = None, tempfile.mkdtemp()
    while True:
        kout = tempfile.mkdtemp()
        kts = [SRC + p for p in inside if p.endswith(".kt")]
        javas = [SRC + p for p in inside if p.endswith(".java")]
        if kts:
            res = subprocess.run(["java", "-cp", kc, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-no-stdlib",
                                  "-no-reflect", "-jvm-target", "1.8", "-nowarn", "-Xskip-metadata-version-check",
                                  "-Xnullability-annotations=@android.annotation:warn",
                                  "-classpath", cp, "-d", kout, "-Xplugin=" + ext,
                                  "-P", "plugin:org.jetbrains.kotlin.android:package=my.gov.norlenix.paybills",
                                  "-P", "plugin:org.jetbrains.kotlin.android:variant=main;src/main/res"]
                                 + kts + javas + extra, capture_output=True, text=True)
            bad = failing(res.stdout + res.stderr, ".kt")
            if res.returncode and not bad:
                sys.exit((res.stdout + res.stderr)[-6000:])
            print(f"kotlinc: {len(kts)} files, {len(bad)} with errors", file=sys.stderr)
            if bad:
                inside = [p for p in inside if p not in bad]
                continue
        res = subprocess.run(["javac", "-nowarn", "-Xmaxerrs", "100000", "-proc:none", "--release", "17",
                              "-encoding", "UTF-8", "-d", jout, "-cp", kout + ":" + cp] + javas + extra,
                             capture_output=True, text=True)
        bad = failing(res.stderr, ".java")
        if res.returncode and not bad:
            sys.exit(res.stderr[-6000:])
        print(f"javac: {len(javas)} files, {len(bad)} with errors", file=sys.stderr)
        if not bad:
            break
        inside = [p for p in inside if p not in bad]
    out = sorted(set(p for p in everything if p.endswith((".java", ".kt"))) - set(inside))
    body = "".join(f"                        <exclude>{p}</exclude>\n" for p in out)
    pom = open("pom.xml").read()
    pom = re.sub(r"(<excludes>\n).*?( *</excludes>)", lambda m: m.group(1) + body + m.group(2), pom,
                 count=1, flags=re.S)
    open("pom.xml", "w").write(pom)
    print(f"{len(inside)} files in the build, {len(out)} first-commit files out", file=sys.stderr)


main()
