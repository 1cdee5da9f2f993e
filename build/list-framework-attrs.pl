#!/usr/bin/perl
# Prints the attribute names framework-res.apk defines, one a line.
open(my $d, "-|", "aapt", "dump", "resources", $ARGV[0]) or die;
my %seen;
while (<$d>) { print "$1\n" if / android:attr\/(\w+):/ && !$seen{$1}++; }
